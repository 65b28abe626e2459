package app.ui.dialog;

/**
 * Notifies the optional helper callback, then always dismisses the helper's dialog.
 */
public class PolicyAgreeListener implements ConfirmDialog.YesCallback {

    public final ConfirmDialogHelper builder;
    public final ConfirmDialogHelper.Callback listener;

    public PolicyAgreeListener(ConfirmDialogHelper builder, ConfirmDialogHelper.Callback listener) {

        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onYes() {
        if(listener != null){
            listener.onNegative();
        }
        builder.dialog.dismiss();
    }
}
