/*
 * Maps ConfirmDialogHelper.Callback onto a RefuseClickListener's dialog and PolicyCallback.
 * onPositive dismisses that dialog and then reports false, skipping the report when no callback is
 * set. onNegative shows the same dialog again.
 */
package app.ui.dialog;

public class DialogCallbackAdapter implements ConfirmDialogHelper.Callback {
    public final RefuseClickListener refuseListener;

    public DialogCallbackAdapter(RefuseClickListener refuseListener) {
        this.refuseListener = refuseListener;
    }

    @Override
    public void onPositive() {
        refuseListener.dialog.dismiss();
        if (refuseListener.callback != null) {
            refuseListener.callback.onResult(false);
        }
    }

    @Override
    public void onNegative() {
        refuseListener.dialog.show();
    }
}
