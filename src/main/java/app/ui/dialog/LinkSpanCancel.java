/*
 * Clickable text span whose tap calls onCancelLinkClick on the PolicyCallback it was built with. A
 * null callback makes the tap do nothing.
 */
package app.ui.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpanCancel extends ClickableSpan {
    public final PolicyDialog.PolicyCallback callback;

    public LinkSpanCancel(PolicyDialog dialog, PolicyDialog.PolicyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        if (callback != null) {
            callback.onCancelLinkClick();
        }
    }
}
