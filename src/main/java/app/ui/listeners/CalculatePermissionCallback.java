/*
 * Dialog callback created by CalculateCameraClickListener. Its negative button asks for the
 * activity's camera permissions under CAMERA_REQUEST_CODE. Then, on Android 11 and later, when the
 * app lacks all-files access, it opens the system settings page under STORAGE_REQUEST_CODE. Both
 * answers return through the activity's result callbacks.
 */
package app.ui.listeners;

import app.ui.dialog.ChoiceDialogHelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.talvalia.myhomeworkanswer.CalculateActivity;

public class CalculatePermissionCallback implements ChoiceDialogHelper.Callback {

    public final CalculateCameraClickListener parent;

    public CalculatePermissionCallback(CalculateCameraClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        ActivityCompat.requestPermissions(parent.activity, CalculateActivity.cameraPermissions, CalculateActivity.CAMERA_REQUEST_CODE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // The package URI points the settings screen at this app's own entry rather than
                // the general list.
                intent.setData(Uri.parse("package:" + parent.activity.getPackageName()));
                parent.activity.startActivityForResult(intent, CalculateActivity.STORAGE_REQUEST_CODE);


            }
        }
    }
}
