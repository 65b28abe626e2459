package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.WebmakeviewActivity;

public class WebmakeviewCloseListener implements View.OnClickListener {
  public final WebmakeviewActivity activity;

  public WebmakeviewCloseListener(WebmakeviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Finishing WebmakeviewActivity is the whole action; the clicked view is ignored.
    activity.finish();
  }
}
