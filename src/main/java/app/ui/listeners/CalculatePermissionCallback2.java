/*
 * Answers the choice dialog that CalculatePermissionListener shows when storage write access is
 * missing. The negative choice asks the system for CalculateActivity's storage permissions, and
 * the positive choice does nothing.
 */
package app.ui.listeners;

import androidx.core.app.ActivityCompat;

import com.talvalia.myhomeworkanswer.CalculateActivity;

import app.ui.dialog.ChoiceDialogHelper;

public class CalculatePermissionCallback2 implements ChoiceDialogHelper.Callback {

    public final CalculatePermissionListener permissionOwner;

    public CalculatePermissionCallback2(
            CalculatePermissionListener permissionOwner) {
        this.permissionOwner = permissionOwner;
    }

    @Override
    public void onNegative() {
        // The request goes through the activity held by the owning listener, so the grant or
        // denial comes back to that activity under CalculateActivity.permissionRequestCode.
        ActivityCompat.requestPermissions(
                permissionOwner.activity,
                CalculateActivity.storagePermissions,
                CalculateActivity.permissionRequestCode
        );
    }

    @Override
    public void onPositive() {
        // no-op
    }
}
