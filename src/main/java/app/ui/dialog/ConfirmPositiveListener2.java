/*
 * Serves as the Yes-button callback that showConfirm installs. It calls the caller's onNegative
 * when a callback exists, then dismisses the helper's current dialog.
 */
package app.ui.dialog;

public class ConfirmPositiveListener2 implements ConfirmDialog.YesCallback {
    public final ConfirmDialogHelper dialogHelper;
    public final ConfirmDialogHelper.Callback callback;

    public ConfirmPositiveListener2(ConfirmDialogHelper owner, ConfirmDialogHelper.Callback callback) {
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
