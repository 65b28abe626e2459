/*
 * Handles the Yes button by looking up the dialog's yesListener when clicked.
 */
package app.ui.dialog;

import android.view.View;

public class ChoiceYesClickListener implements View.OnClickListener {
    public final ChoiceDialog dialog;

    public ChoiceYesClickListener(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (ChoiceDialog.getYesListener(dialog) != null) {
            // The cast requires a ChoicePositiveListener; another YesCallback throws
            // ClassCastException. The listener then calls onNegative when set and dismisses the
            // helper's current dialog. A null listener makes the click do nothing.
            ChoicePositiveListener yes = (ChoicePositiveListener) ChoiceDialog.getYesListener(dialog);
            if (yes.callback != null) {
                yes.callback.onNegative();
            }
            ChoiceDialogHelper.getDialog(yes.dialogHelper).dismiss();
        }
    }
}
