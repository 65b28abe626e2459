/*
 * Callback for the dialog shown by EnglishSearchCameraClickListener. Its negative button clicks
 * the activity's camera button, handing control to that button's listener. The positive button
 * runs no code.
 */
package app.ui.listeners;

import app.ui.dialog.ConfirmDialogHelper;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

public class EnglishSearchPermissionCallback implements ConfirmDialogHelper.Callback {

    public final EnglishSearchCameraClickListener host;

    public EnglishSearchPermissionCallback(EnglishSearchCameraClickListener host) {
        this.host = host;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        EnglishSearchActivity.getCameraButton(host.activity).performClick();

    }
}
