/*
 * Handles a click that should open the system camera for the calculate screen. It checks each
 * entry of the activity's camera permission list in turn. For a missing permission it shows a
 * refusal toast when the activity's result code is 20, and an explanation dialog otherwise. For a
 * granted one it creates an empty JPEG in external storage, stores its URI on the activity and
 * starts the capture intent under TAKE_PHOTO_REQUEST.
 */
package app.ui.listeners;

import app.ui.dialog.ChoiceDialogHelper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.talvalia.myhomeworkanswer.CalculateActivity;

import java.io.File;
import java.io.IOException;

public class CalculateCameraClickListener implements View.OnClickListener {

    public final CalculateActivity activity;

    public CalculateCameraClickListener(CalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (String permission : CalculateActivity.cameraPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (CalculateActivity.getResultCode(activity) == 20) {
                    Toast.makeText(activity, "您已经拒绝了相机权限!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog's CalculatePermissionCallback gets this listener so it can reach the
                // activity when it asks for the permissions.
                new ChoiceDialogHelper().showChoice(
                        activity, "权限说明",
                        "为保证您正常地使用作业批改功能，我们需要申请获取您的相机和读写使用权限，用于拍图片进行作业批改服务。", new CalculatePermissionCallback(this));
            } else {
                // The name uses whole seconds, so 5999 ms gives files5.jpg. A second click within
                // the same second reuses that name, and the file is deleted and recreated.
                File outputFile = new File(Environment.getExternalStorageDirectory(),
                        "files" + System.currentTimeMillis() / 1000 + ".jpg");
                try {
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    outputFile.createNewFile();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Before Android N a plain file URI is passed. From N on, a file URI given to
                // another app throws, so a FileProvider content URI is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    CalculateActivity.setImageUri(activity, Uri.fromFile(outputFile));
                } else {
                    CalculateActivity.setImageUri(activity, FileProvider.getUriForFile(activity,
                            "com.talvalia.myhomeworkanswer.fileProvider",
                            outputFile));
                }
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app writes the photo to this URI, and the activity reads the same
                // stored URI when the result comes back.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, CalculateActivity.getImageUri(activity));
                activity.startActivityForResult(cameraIntent, CalculateActivity.TAKE_PHOTO_REQUEST);
            }
        }
    }
}
