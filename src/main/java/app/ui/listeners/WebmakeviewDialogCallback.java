/*
 * Answers a ChoiceDialogHelper dialog for WebviewActivity's file chooser client; only the negative
 * answer acts, and it uses that client's activity.
 */
package app.ui.listeners;

import app.ui.dialog.ChoiceDialogHelper;

import com.talvalia.myhomeworkanswer.WebviewActivity;

public class WebmakeviewDialogCallback implements ChoiceDialogHelper.Callback {
  public final WebviewActivity.FileChooserChromeClient holder;

  public WebmakeviewDialogCallback(WebviewActivity.FileChooserChromeClient holder) {
    this.holder = holder;
  }

  @Override
  public void onPositive() {
  }

  @Override
  public void onNegative() {
    // The negative button opens the app settings page through WebviewActivity.
    WebviewActivity.openAppSettings(holder.activity);
  }
}
