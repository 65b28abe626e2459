/*
 * Editor dialog callback: the negative button sets a result on EditActivity1 according to its open
 * mode, then finishes it.
 */
package app.listeners;

import android.app.Activity;

import app.ui.dialog.ConfirmDialogHelper;

import com.talvalia.myhomeworkanswer.eays.EditActivity1;

public class EditResultCallback implements ConfirmDialogHelper.Callback {
    public final EditActivity1 activity;

    public EditResultCallback(EditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        // Mode 4 returns RESULT_FIRST_USER with mode -1; mode 3 returns RESULT_OK with the record
        // id and mode 2; any other mode sets nothing here before finish.
        if (EditActivity1.getOpenMode(this.activity) == 4) {
            this.activity.resultIntent.putExtra("mode", -1);
            this.activity.setResult(Activity.RESULT_FIRST_USER, this.activity.resultIntent);
        } else if (EditActivity1.getOpenMode(this.activity) == 3) {
            this.activity.resultIntent.putExtra("id", EditActivity1.getRecordId(this.activity));
            this.activity.resultIntent.putExtra("mode", 2);

            this.activity.setResult(Activity.RESULT_OK, this.activity.resultIntent);
        }
        this.activity.finish();
    }
}
