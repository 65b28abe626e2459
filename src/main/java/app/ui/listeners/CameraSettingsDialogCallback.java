/*
 * Callback for the camera-disabled dialog: onNegative opens the app settings screen through the
 * owning listener's activity, and onPositive does nothing.
 */
package app.ui.listeners;

import app.ui.dialog.ChoiceDialogHelper;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

public class CameraSettingsDialogCallback implements ChoiceDialogHelper.Callback {

    public final CameraPermissionClickListener owner;

    public CameraSettingsDialogCallback(CameraPermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        ChineseSearchActivity.openAppSettings(owner.activity);
    }
}
