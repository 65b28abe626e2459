/*
 * Serves as a No-button callback for ConfirmDialog. It calls the caller's onPositive when a
 * callback exists, then dismisses whichever dialog the helper holds when clicked.
 */
package app.ui.dialog;

public class CancelNegativeListener3 implements ConfirmDialog.NoCallback {
    public final ConfirmDialogHelper dialogHelper;
    public final ConfirmDialogHelper.Callback callback;

    public CancelNegativeListener3(ConfirmDialogHelper owner, ConfirmDialogHelper.Callback callback) {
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
