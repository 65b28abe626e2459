/*
 * Forwards a No-button click to the ConfirmDialog's NoCallback, read at click time. That callback
 * must dismiss the dialog itself, and a null listener makes the click do nothing.
 */
package app.ui.dialog;

import android.view.View;

public class DialogNoClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public DialogNoClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (ConfirmDialog.getNoListener(dialog) != null) {
            ConfirmDialog.getNoListener(dialog).onNo();
        }
    }
}
