/*
 * Handles the No button by looking up the dialog's noListener when clicked.
 */
package app.ui.dialog;

import android.view.View;

public class ChoiceNoClickListener implements View.OnClickListener {
    public final ChoiceDialog dialog;

    public ChoiceNoClickListener(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (ChoiceDialog.getNoListener(dialog) != null) {
            // The cast requires a ChoiceNegativeListener, as ChoiceDialogHelper sets; another
            // NoCallback throws ClassCastException. The listener then calls onPositive when set
            // and dismisses the helper's current dialog. A null listener leaves the dialog open.
            ChoiceNegativeListener no = (ChoiceNegativeListener) ChoiceDialog.getNoListener(dialog);
            if (no.callback != null) {
                no.callback.onPositive();
            }
            ChoiceDialogHelper.getDialog(no.dialogHelper).dismiss();
        }
    }
}
