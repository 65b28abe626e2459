/*
 * Handles a click in EnglishSearchActivity by checking the camera permission: when it is missing,
 * a ConfirmDialogHelper choice dialog explains why it is needed and PermissionRetryCallback
 * handles the answer; when it is granted, the click is passed on to the activity's camera button.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.dialog.ConfirmDialogHelper;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

public class CameraPermissionClickListener2 implements View.OnClickListener {
  public final EnglishSearchActivity activity;

  public CameraPermissionClickListener2(EnglishSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Runtime permissions exist from API 23 on; below that level the click has no effect.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int hasCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
      if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
        //没有权限，申请权限。
        new ConfirmDialogHelper().showChoice(
            activity,
            "权限说明",
            "为保证您正常地使用拍照翻译功能，我们需要申请获取您的相机使用权限，用于拍摄图片进行图像识别及翻译服务。",
            new PermissionRetryCallback(this));
      } else {
        EnglishSearchActivity.getCameraButton(activity).performClick();
      }
    }
  }
}
