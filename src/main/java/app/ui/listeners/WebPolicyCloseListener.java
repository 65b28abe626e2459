/*
 * Finishes WebPolicyActivity when the bound view is clicked; the clicked view is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.WebPolicyActivity;

/**
 * Description: 关闭WebPolicyActivity
 */
public class WebPolicyCloseListener implements View.OnClickListener {
  public final WebPolicyActivity activity;

  public WebPolicyCloseListener(WebPolicyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
