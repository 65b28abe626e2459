/*
 * Handles the Yes button by looking up the dialog's yesListener at click time.
 */
package app.ui.dialog;

import android.view.View;

public class AdChoiceYesClickListener implements View.OnClickListener {
    public final AdChoiceDialog dialog;

    public AdChoiceYesClickListener(AdChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (AdChoiceDialog.getYesListener(dialog) != null) {
            // The cast assumes the listener is an AdChoicePositiveListener; any other YesCallback
            // throws ClassCastException. The listener then calls onNegative when a callback is set
            // and dismisses the helper's current dialog. With no listener, the click does nothing.
            AdChoicePositiveListener yes = (AdChoicePositiveListener) AdChoiceDialog.getYesListener(dialog);
            if (yes.callback != null) {
                yes.callback.onNegative();
            }
            AdChoiceDialogHelper.getDialog(yes.dialogHelper).dismiss();
        }
    }
}
