/*
 * Gates WordTranslateActivity's photo-translate entry on camera permission. With the permission,
 * EnglishSearchActivity is started. Without it, one of two choice dialogs is shown, and the
 * dialog's callback either requests the permission or opens the app's settings.
 */
package app.ui.translate;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talvalia.myhomeworkanswer.BaiduTranslate.WordTranslateActivity;
import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

import app.ui.dialog.ChoiceDialogHelper;

public class CameraButtonListener implements View.OnClickListener {

    public final WordTranslateActivity activity;

    public CameraButtonListener(WordTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Below API 23 none of the branches run, so a click has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(
                    activity, "android.permission.CAMERA");
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                // A success count of exactly 30 picks the settings dialog, which uses
                // CameraSettingsCallback. Any other count picks the explanation dialog, whose
                // CameraPermissionCallback requests the permission.
                if (WordTranslateActivity.getSuccessCount(activity) == 30) {
                    new ChoiceDialogHelper().showChoice(activity,
                            "相机权限被禁用",
                            "您还没有开启相机权限，请前往“设置→权限管理”中开启相机权限。",
                            new CameraSettingsCallback(this));
                } else {
                    new ChoiceDialogHelper().showChoice(activity,
                            "权限说明",
                            "为保证您正常地使用拍照翻译功能，我们需要申请获取您的相机使用权限，用于拍摄图片进行识别翻译服务。",
                            new CameraPermissionCallback(this));
                }
            } else {
                Intent i = new Intent(activity, EnglishSearchActivity.class);
                activity.startActivity(i);
            }
        }
    }
}
