package app.ui.dialog;

/**
 * Notifies the optional helper callback, then always dismisses the helper's dialog.
 */
public class PolicyDisagreeListener implements ConfirmDialog.NoCallback {

    public final ConfirmDialogHelper builder;
    public final ConfirmDialogHelper.Callback listener;

    public PolicyDisagreeListener(ConfirmDialogHelper builder, ConfirmDialogHelper.Callback listener) {

        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onNo() {
        if(listener != null){
            listener.onPositive();
        }
        builder.dialog.dismiss();
    }
}
