/*
 * Handles the dialog shown for recognition error 17: the negative button finishes the OCR activity
 * held by the owning callback, the positive button does nothing.
 */
package app.listeners;

import app.ui.dialog.AdChoiceDialogHelper;

public class RecognizeDialogCallback implements AdChoiceDialogHelper.Callback {
    public final RecognizeResultCallback owner;

    public RecognizeDialogCallback(RecognizeResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        this.owner.activity.finish();
    }
}
