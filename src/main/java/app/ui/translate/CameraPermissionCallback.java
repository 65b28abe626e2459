/*
 * Callback for the camera explanation dialog shown by CameraButtonListener. The negative choice
 * requests WordTranslateActivity.permissions, and the positive one does nothing.
 */
package app.ui.translate;

import androidx.core.app.ActivityCompat;

import com.talvalia.myhomeworkanswer.BaiduTranslate.WordTranslateActivity;

import app.ui.dialog.ChoiceDialogHelper;

public class CameraPermissionCallback implements ChoiceDialogHelper.Callback {
    public final CameraButtonListener owner;

    public CameraPermissionCallback(CameraButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        // no-op
    }

    @Override
    public void onNegative() {
        // The activity's permission result handler receives this request under code 1.
        ActivityCompat.requestPermissions(owner.activity,
                WordTranslateActivity.permissions, 1);
    }
}
