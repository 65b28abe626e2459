/*
 * Holds the helper and the caller's Callback for the No button. It has no methods, so
 * AdChoiceNoClickListener reads its fields directly.
 */
package app.ui.dialog;

public class AdChoiceNegativeListener implements AdChoiceDialog.NoCallback {
    public final AdChoiceDialogHelper dialogHelper;
    public final AdChoiceDialogHelper.Callback callback;

    public AdChoiceNegativeListener(AdChoiceDialogHelper owner, AdChoiceDialogHelper.Callback callback) {
        this.dialogHelper = owner;
        this.callback = callback;
    }
}
