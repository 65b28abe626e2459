/*
 * Builds and shows an AdChoiceDialog with fixed button labels. Both buttons are wired to the
 * caller's Callback through listener objects that point back to this helper.
 */
package app.ui.dialog;

import android.content.Context;

public class AdChoiceDialogHelper {
    public interface Callback {
        void onPositive();
        void onNegative();
    }

    /**
     * Replaced on every showAdChoice call. The click listeners dismiss whatever dialog this field
     * holds at the moment of the click.
     */
    public AdChoiceDialog dialog;

    public void showAdChoice(Context context, String msg, String content, Callback callback) {
        dialog = new AdChoiceDialog(context);
        dialog.messageText = msg;
        dialog.contentText = content;

        dialog.yesText = "知道了";
        dialog.yesListener = new AdChoicePositiveListener(this, callback);

        dialog.noText = "";
        dialog.noListener = new AdChoiceNegativeListener(this, callback);
        dialog.show();
    }

    public static AdChoiceDialog getDialog(AdChoiceDialogHelper helper) {
        return helper.dialog;
    }
}
