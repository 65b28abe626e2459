/*
 * Callback for the camera permission explanation dialog: onNegative asks the system for the
 * activity's permissions array, and onPositive does nothing.
 */
package app.ui.listeners;

import androidx.core.app.ActivityCompat;

import app.ui.dialog.ChoiceDialogHelper;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

public class CameraPermissionDialogCallback implements ChoiceDialogHelper.Callback {

    public final CameraPermissionClickListener owner;

    public CameraPermissionDialogCallback(CameraPermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        // Request code 1 is the code the activity's permission result callback receives for this
        // request.
        ActivityCompat.requestPermissions(owner.activity, ChineseSearchActivity.permissions,1);
    }
}
