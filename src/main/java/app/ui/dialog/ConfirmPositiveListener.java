/*
 * Serves as the Yes-button callback that showChoice installs. It calls the caller's onNegative
 * when a callback exists, then dismisses the dialog the helper currently holds.
 */
package app.ui.dialog;

public class ConfirmPositiveListener implements ConfirmDialog.YesCallback {
    public final ConfirmDialogHelper dialogHelper;
    public final ConfirmDialogHelper.Callback callback;

    public ConfirmPositiveListener(ConfirmDialogHelper owner, ConfirmDialogHelper.Callback callback) {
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
