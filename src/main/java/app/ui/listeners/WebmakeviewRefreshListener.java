/*
 * Calls WebmakeviewActivity1.submitFeedback when the bound view is clicked; the view is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.WebmakeviewActivity1;

public class WebmakeviewRefreshListener implements View.OnClickListener {
  public final WebmakeviewActivity1 activity;

  public WebmakeviewRefreshListener(WebmakeviewActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.submitFeedback();
  }
}
