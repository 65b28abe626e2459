/*
 * Dialog callback whose negative button hands off to the activity's requestCameraPermission. The
 * positive button runs no code.
 */
package app.ui.listeners;

import app.ui.dialog.ChoiceDialogHelper;

import com.talvalia.myhomeworkanswer.CalculateActivity;

public class CalculateStoragePermissionCallback implements ChoiceDialogHelper.Callback {
    public final CalculateActivity activity;

    public CalculateStoragePermissionCallback(CalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        CalculateActivity.requestCameraPermission(activity);

    }
}
