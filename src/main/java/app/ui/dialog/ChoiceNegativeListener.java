/*
 * Holds the helper and the caller's Callback for the No button. It declares no methods, so
 * ChoiceNoClickListener reads the fields directly.
 */
package app.ui.dialog;

public class ChoiceNegativeListener implements ChoiceDialog.NoCallback {
    public final ChoiceDialogHelper dialogHelper;
    public final ChoiceDialogHelper.Callback callback;

    public ChoiceNegativeListener(ChoiceDialogHelper owner, ChoiceDialogHelper.Callback callback) {
        this.dialogHelper = owner;
        this.callback = callback;
    }
}
