/*
 * Handles the No button by looking up the dialog's noListener at click time.
 */
package app.ui.dialog;

import android.view.View;

public class AdChoiceNoClickListener implements View.OnClickListener {
    public final AdChoiceDialog dialog;

    public AdChoiceNoClickListener(AdChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (AdChoiceDialog.getNoListener(dialog) != null) {
            // The cast assumes the listener is an AdChoiceNegativeListener, as the helper sets it;
            // any other NoCallback throws ClassCastException. The listener then calls onPositive
            // when a callback is set and dismisses the helper's current dialog. With no listener,
            // the click does nothing and the dialog stays open.
            AdChoiceNegativeListener no = (AdChoiceNegativeListener) AdChoiceDialog.getNoListener(dialog);
            if (no.callback != null) {
                no.callback.onPositive();
            }
            AdChoiceDialogHelper.getDialog(no.dialogHelper).dismiss();
        }
    }
}
