/*
 * Callback for the dialog shown on recognition error code 17. Its negative button finishes the
 * owner's activity, and the positive button runs no code.
 */
package app.ui.listeners;

import app.ui.dialog.AdChoiceDialogHelper;

public class EnglishSearchDialogCallback implements AdChoiceDialogHelper.Callback {


    public final EnglishSearchRecognitionCallback owner;

    public EnglishSearchDialogCallback(EnglishSearchRecognitionCallback owner) {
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
