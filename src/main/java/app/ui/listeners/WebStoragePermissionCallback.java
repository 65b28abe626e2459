/*
 * Answers a ChoiceDialogHelper dialog for WebviewActivity's file chooser client: onPositive does
 * nothing, and onNegative asks the system for read and write external storage permissions.
 */
package app.ui.listeners;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import app.ui.dialog.ChoiceDialogHelper;

import com.talvalia.myhomeworkanswer.WebviewActivity;

/**
 * Description: 申请外部存储权限
 */
public class WebStoragePermissionCallback implements ChoiceDialogHelper.Callback {
  public final WebviewActivity.FileChooserChromeClient holder;

  public WebStoragePermissionCallback(WebviewActivity.FileChooserChromeClient holder) {
    this.holder = holder;
  }

  @Override
  public void onPositive() {
  }

  @Override
  public void onNegative() {
    // Request code 2 is the value the activity's onRequestPermissionsResult receives for this
    // request.
    ActivityCompat.requestPermissions(
        holder.activity,
        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
        2
    );
  }
}
