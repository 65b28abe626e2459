/*
 * Serves as the No-button callback for ConfirmDialog. It calls the caller's onPositive if a
 * callback was given, then dismisses the dialog the helper holds at click time; showChoice
 * installs it.
 */
package app.ui.dialog;

public class CancelNegativeListener implements ConfirmDialog.NoCallback {
    public final ConfirmDialogHelper dialogHelper;
    public final ConfirmDialogHelper.Callback callback;

    public CancelNegativeListener(ConfirmDialogHelper owner, ConfirmDialogHelper.Callback callback) {
        this.dialogHelper = owner;
        this.callback = callback;
    }

    @Override
    public void onNo() {
        if (callback != null) {
            callback.onPositive();
        }
        dialogHelper.dialog.dismiss();
    }
}
