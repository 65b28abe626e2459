/*
 * Serves as a Yes-button callback for ConfirmDialog. It calls the caller's onNegative when a
 * callback exists, then dismisses whichever dialog the helper holds at click time.
 */
package app.ui.dialog;

public class ConfirmPositiveListener3 implements ConfirmDialog.YesCallback {
    public final ConfirmDialogHelper dialogHelper;
    public final ConfirmDialogHelper.Callback callback;

    public ConfirmPositiveListener3(ConfirmDialogHelper owner, ConfirmDialogHelper.Callback callback) {
        this.dialogHelper = owner;
        this.callback = callback;
    }

    @Override
    public void onYes() {
        if (callback != null) {
            callback.onNegative();
        }
        dialogHelper.dialog.dismiss();
    }
}
