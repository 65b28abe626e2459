/*
 * Holds the helper and the caller's Callback for the Yes button. It declares no methods, so
 * ChoiceYesClickListener reads the fields directly.
 */
package app.ui.dialog;

public class ChoicePositiveListener implements ChoiceDialog.YesCallback {
    public final ChoiceDialogHelper dialogHelper;
    public final ChoiceDialogHelper.Callback callback;

    public ChoicePositiveListener(ChoiceDialogHelper owner, ChoiceDialogHelper.Callback callback) {
        this.dialogHelper = owner;
        this.callback = callback;
    }
}
