package app.ui.listeners;

import app.ui.dialog.ChoiceDialogHelper;

import com.talvalia.myhomeworkanswer.WebmakeviewActivity;

public class WebmakeviewDialogCallback implements ChoiceDialogHelper.Callback {
  public final WebmakeviewActivity.FileChooserClient holder;

  public WebmakeviewDialogCallback(WebmakeviewActivity.FileChooserClient holder) {
    this.holder = holder;
  }

  @Override
  public void onPositive() {
  }

  @Override
  public void onNegative() {
    // The negative button opens the app settings page through WebmakeviewActivity.
    WebmakeviewActivity.openAppSettings(holder.activity);
  }
}
