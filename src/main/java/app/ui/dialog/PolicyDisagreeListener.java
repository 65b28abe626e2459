/*
 * Handles the no action of a helper's ConfirmDialog. It calls onPositive on the given callback,
 * skipping a null one, and then dismisses the dialog that the helper holds.
 */
package app.ui.dialog;

public class PolicyDisagreeListener implements ConfirmDialog.NoCallback {

    public final ConfirmDialogHelper dialogHelper;
    public final ConfirmDialogHelper.Callback callback;

    public PolicyDisagreeListener(ConfirmDialogHelper dialogHelper, ConfirmDialogHelper.Callback callback) {

        this.dialogHelper = dialogHelper;
        this.callback = callback;
    }

    @Override
    public void onNo() {
        if(callback != null){
            callback.onPositive();
        }
        // helper.dialog must be set before this click; it is closed after the callback runs.
        dialogHelper.dialog.dismiss();
    }
}
