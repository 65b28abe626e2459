/*
 * Opens CalculateActivity's image picker once storage write access is in place. When access is
 * missing, it shows an explanation dialog instead, and that dialog's CalculatePermissionCallback2
 * requests the permission, so the picker is not opened on that click.
 */
package app.ui.listeners;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talvalia.myhomeworkanswer.CalculateActivity;

import app.ui.dialog.ChoiceDialogHelper;

public class CalculatePermissionListener implements View.OnClickListener {

    public final CalculateActivity activity;

    public CalculatePermissionListener(CalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only API 22 and above check write access; older devices grant it at install.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Only WRITE_EXTERNAL_STORAGE is checked here; read access has no separate check.
            int granted = ContextCompat.checkSelfPermission(
                    activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            );
            // Any result other than PERMISSION_GRANTED leads to the dialog. The listener passes
            // itself so the callback can reach the activity through its activity field.
            if (granted != PackageManager.PERMISSION_GRANTED) {
                new ChoiceDialogHelper().showChoice(
                        activity,
                        "权限说明",
                        "为保证您正常地使用作业批改功能，我们需要申请获取您的读写使用权限，用于本地选图进行作业批改服务。",
                        new CalculatePermissionCallback2(this)
                );
            } else {
                CalculateActivity.openImagePicker(activity);
            }
        } else {
            CalculateActivity.openImagePicker(activity);
        }
    }
}
