/*
 * Forwards a Yes-button click to the ConfirmDialog's YesCallback, read at click time. That
 * callback must dismiss the dialog itself, and a null listener makes the click do nothing.
 */
package app.ui.dialog;

import android.view.View;

public class DialogYesClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public DialogYesClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (ConfirmDialog.getYesListener(dialog) != null) {
            ConfirmDialog.getYesListener(dialog).onYes();
        }
    }
}
