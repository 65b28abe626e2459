/*
 * Closes MathSearchActivity when the bound view is clicked; the clicked view is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.MathSearchActivity;

public class MathSearchCloseListener implements View.OnClickListener {
  public final MathSearchActivity activity;

  public MathSearchCloseListener(MathSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
