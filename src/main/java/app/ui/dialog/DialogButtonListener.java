/*
 * Handles a click on a PolicyDialog button. It closes the given dialog and, when a PolicyCallback
 * was supplied, reports acceptance and has the owner record it with the stored context.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class DialogButtonListener implements View.OnClickListener {
    public final PolicyDialog owner;
    public final Dialog dialog;
    public final PolicyDialog.PolicyCallback callback;
    public final Context context;

    public DialogButtonListener(PolicyDialog owner, Dialog dialog, PolicyDialog.PolicyCallback callback, Context context) {
        this.owner = owner;
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
    }

    /**
     * Dismisses before notifying. setAgreed runs only when a callback is set, and right after
     * onResult(true).
     */
    @Override
    public void onClick(View v) {
        // Dismissal does not depend on the callback, so the dialog closes even when callback is
        // null.
        dialog.dismiss();
        if (callback != null) {
            callback.onResult(true);
            owner.setAgreed(context);
        }
    }
}
