/*
 * Callback for the camera-disabled dialog shown by CameraButtonListener. The negative choice sends
 * the user to the app settings through WordTranslateActivity.openAppSettings, and the positive one
 * does nothing.
 */
package app.ui.translate;

import com.talvalia.myhomeworkanswer.BaiduTranslate.WordTranslateActivity;

import app.ui.dialog.ChoiceDialogHelper;

public class CameraSettingsCallback implements ChoiceDialogHelper.Callback {
    public final CameraButtonListener owner;

    public CameraSettingsCallback(CameraButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        // no-op
    }

    @Override
    public void onNegative() {
        WordTranslateActivity.openAppSettings(owner.activity);
    }
}
