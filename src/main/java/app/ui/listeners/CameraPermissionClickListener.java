/*
 * Handles the camera button on the Chinese search screen. When camera permission is already
 * granted, it forwards the click to the activity's camera button. Otherwise it shows one of two
 * choice dialogs, whose callbacks CameraSettingsDialogCallback and CameraPermissionDialogCallback
 * open the app settings or request the permission.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.dialog.ChoiceDialogHelper;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

public class CameraPermissionClickListener implements View.OnClickListener {
    public final ChineseSearchActivity activity;

    public CameraPermissionClickListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Below API 23 no branch runs, so on older devices a click does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 版本号大于等于23,意味着手机版本为Android 6.0 及以上版本
            // 判断是否有拍照权限
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // A getSuccessed result of exactly 30 selects the permission-disabled dialog. Any
                // other value selects the explanation dialog, which leads to a runtime request.
                if (ChineseSearchActivity.getSuccessed(activity) == 30) {
                    // 弹窗通知
                    new ChoiceDialogHelper()
                            .showChoice(activity, "相机权限被禁用", "您还没有开启相机权限，请前往“设置→权限管理”中开启相机权限。",
                                    new CameraSettingsDialogCallback(this));
                    // 引导用户去设置而操作
                    // 这里首先不跳转，首先提醒用户
                } else {
                    new ChoiceDialogHelper()
                            .showChoice(activity, "权限说明","为保证您正常地使用扫描搜索作文功能，我们需要申请获取您的相机使用权限，用于拍摄图片进行识别搜索服务。",
                                    new CameraPermissionDialogCallback(this));
                }
            } else {
                ChineseSearchActivity.getCameraButton(activity).performClick();
            }
        }
    }
}
