package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.WebviewActivity;

public class WebmakeviewCloseListener implements View.OnClickListener {
  public final WebviewActivity activity;

  public WebmakeviewCloseListener(WebviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Finishing WebviewActivity is the whole action; the clicked view is ignored.
    activity.finish();
  }
}
