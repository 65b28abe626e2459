/*
 * Dialog callback for EditActivity1: the positive answer does nothing, while the negative one
 * writes a result into the activity's resultIntent based on its open mode and then finishes the
 * activity.
 */
package app.ui.listeners;

import android.app.Activity;

import app.ui.dialog.ConfirmDialogHelper;

import com.talvalia.myhomeworkanswer.eays.EditActivity1;

/**
 * Description: 编辑结果回调
 */
public class EditResultListener implements ConfirmDialogHelper.Callback {
  public final EditActivity1 activity;

  public EditResultListener(EditActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public void onPositive() {
  }

  @Override
  public void onNegative() {
    // Mode 4 reports result code 1 with mode -1; mode 3 reports RESULT_OK with the record id and
    // mode 2; any other mode finishes without setting a result.
    if (EditActivity1.getOpenMode(activity) == 4) {
      activity.resultIntent.putExtra("mode", -1);
      activity.setResult(1, activity.resultIntent);
    } else if (EditActivity1.getOpenMode(activity) == 3) {
      activity.resultIntent.putExtra("id", EditActivity1.getRecordId(activity));
      activity.resultIntent.putExtra("mode", 2);
      activity.setResult(Activity.RESULT_OK, activity.resultIntent);
    }
    activity.finish();
  }
}
