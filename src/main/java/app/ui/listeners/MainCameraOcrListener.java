/*
 * Decides what a camera-search tap does from two counters kept by MainActivity: a success count of
 * exactly 100 leads toward the camera screen, and any other value shows a task dialog. From API 23
 * the camera permission is checked; when it is granted, OcrCreamerACtivity starts, otherwise a
 * choice dialog appears. Below API 23 with the count at 100, nothing happens.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.dialog.ChoiceDialogHelper;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.ConfirmDialogHelper;
import app.ui.dialog.PolicyAgreeListener;
import app.ui.dialog.PolicyDisagreeListener;

import com.talvalia.myhomeworkanswer.MainActivity;
import com.talvalia.myhomeworkanswer.OcrCreamerACtivity;

public class MainCameraOcrListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainCameraOcrListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both counters are refreshed before they are read below, so the comparisons use whatever
        // these calls update.
        MainActivity.refreshSuccessCount(activity);
        MainActivity.refreshSecondaryCount(activity);
        // Exact match only: 99 or 101 both fall to the else branch and show the task dialog.
        if (MainActivity.getSuccessCount(activity) == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // A secondary count of exactly 30 picks the permission-disabled dialog with
                    // ExitDialogCallbackA; any other value shows the explanation dialog wired to
                    // PermissionRequestCallback.
                    if (MainActivity.getSecondaryCount(activity) == 30) {
                        new ChoiceDialogHelper().showChoice(activity, "相机权限被禁用", "您还没有开启相机权限，请前往“设置→权限管理”中开启相机权限。", new ExitDialogCallbackA(this));
                    } else {
                        new ChoiceDialogHelper().showChoice(activity, "权限说明", "为保证您正常地使用搜索答疑功能，我们需要申请获取您的相机使用权限，用于拍摄图片进行识别搜索服务。", new PermissionRequestCallback(this));
                    }
                } else {
                    Intent intent = new Intent(activity, OcrCreamerACtivity.class);
                    activity.startActivity(intent);
                }
            }
        } else {
            // The dialog is stored in the helper before its texts and listeners are set, and both
            // buttons share one TaskNavigateCallback through the agree and disagree wrappers.
            ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper();
            TaskNavigateCallback callback = new TaskNavigateCallback(this);
            dialogHelper.dialog = new ConfirmDialog(activity);
            ConfirmDialog dialog = dialogHelper.dialog;
            dialog.messageText = "完成任务：";
            dialog.contentText = "免费领取无限扫描识别搜索次数！！";
            dialog.yesText = "免费领取";
            dialog.yesListener = new PolicyAgreeListener(dialogHelper, callback);
            dialog.noText = "稍后再领";
            dialog.noListener = new PolicyDisagreeListener(dialogHelper, callback);
            dialog.show();
        }
    }
}
