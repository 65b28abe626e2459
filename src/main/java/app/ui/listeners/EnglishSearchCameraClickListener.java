/*
 * On Android 6.0 and later, a click goes straight to the activity's camera button when CAMERA is
 * granted. Otherwise it first shows a confirmation dialog whose negative button performs that same
 * camera click. Below Android 6.0 the click does nothing.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.dialog.ConfirmDialogHelper;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

public class EnglishSearchCameraClickListener implements View.OnClickListener{
    public final EnglishSearchActivity activity;

    public EnglishSearchCameraClickListener(EnglishSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                new ConfirmDialogHelper().showChoice(activity,"权限说明","为保证您正常地使用拍照翻译功能，我们需要申请获取您的相机和相册使用权限，用于拍照或从相册上传图片进行图像识别及翻译服务。", new EnglishSearchPermissionCallback(this));
            }else {
                EnglishSearchActivity.getCameraButton(activity).performClick();
            }
        }
    }
}
