/*
 * Dialog callback for the Chinese search notice: onNegative finishes the owning result listener's
 * activity, and onPositive does nothing.
 */
package app.ui.listeners;

import app.ui.dialog.AdChoiceDialogHelper;

public class FinishOnConfirmListener implements AdChoiceDialogHelper.Callback {

    public final ChineseSearchResultListener owner;

    public FinishOnConfirmListener(ChineseSearchResultListener owner) {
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
