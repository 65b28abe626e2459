/*
 * Clickable text span whose tap calls onConfirmLinkClick on the PolicyCallback it was built with.
 * A null callback makes the tap do nothing.
 */
package app.ui.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpanConfirm extends ClickableSpan {
    public final PolicyDialog.PolicyCallback callback;

    public LinkSpanConfirm(PolicyDialog dialog, PolicyDialog.PolicyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onConfirmLinkClick();
        }
    }
}
