/*
 * Dialog callback for the picture search notice: onNegative finishes the owning recognition
 * callback's activity, and onPositive does nothing at all.
 */
package app.ui.listeners;

import app.ui.dialog.AdChoiceDialogHelper;

public class PictureLimitDialogCallback implements AdChoiceDialogHelper.Callback {

    public final PictureRecognitionCallback owner;

    public PictureLimitDialogCallback(PictureRecognitionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        owner.activity.finish();
    }
}
