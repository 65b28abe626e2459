/*
 * Handles the yes action of a helper's ConfirmDialog. It calls onNegative on the given callback,
 * skipping a null one, and then dismisses the dialog that the helper holds.
 */
package app.ui.dialog;

public class PolicyAgreeListener implements ConfirmDialog.YesCallback {

    public final ConfirmDialogHelper dialogHelper;
    public final ConfirmDialogHelper.Callback callback;

    public PolicyAgreeListener(ConfirmDialogHelper dialogHelper, ConfirmDialogHelper.Callback callback) {

        this.dialogHelper = dialogHelper;
        this.callback = callback;
    }

    @Override
    public void onYes() {
        if(callback != null){
            callback.onNegative();
        }
        // helper.dialog must be set before this click; it is closed after the callback runs.
        dialogHelper.dialog.dismiss();
    }
}
