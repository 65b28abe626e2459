/*
 * Answers the camera permission dialog raised by CameraPermissionClickListener2: onPositive does
 * nothing, and onNegative clicks EnglishSearchActivity's camera button through that listener's
 * activity.
 */
package app.ui.listeners;

import app.ui.dialog.ConfirmDialogHelper;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

/**
 * Description: 权限重试回调
 */
public class PermissionRetryCallback implements ConfirmDialogHelper.Callback {
  public final CameraPermissionClickListener2 source;

  public PermissionRetryCallback(CameraPermissionClickListener2 source) {
    this.source = source;
  }

  @Override
  public void onPositive() {
  }

  @Override
  public void onNegative() {
    EnglishSearchActivity.getCameraButton(source.activity).performClick();
  }
}
