/*
 * Holds the helper and the caller's Callback for the Yes button. It has no methods, so
 * AdChoiceYesClickListener reads its fields directly.
 */
package app.ui.dialog;

public class AdChoicePositiveListener implements AdChoiceDialog.YesCallback {
    public final AdChoiceDialogHelper dialogHelper;
    public final AdChoiceDialogHelper.Callback callback;

    public AdChoicePositiveListener(AdChoiceDialogHelper owner, AdChoiceDialogHelper.Callback callback) {
        this.dialogHelper = owner;
        this.callback = callback;
    }
}
