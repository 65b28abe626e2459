/*
 * Builds and shows a ChoiceDialog with fixed button labels. Both buttons are wired to the caller's
 * Callback through listener objects that keep a reference to this helper.
 */
package app.ui.dialog;

import android.content.Context;

public class ChoiceDialogHelper {
    public interface Callback {
        void onPositive();
        void onNegative();
    }

    /**
     * Overwritten by every showChoice call. Click listeners dismiss whatever dialog this field
     * holds at the time of the click.
     */
    public ChoiceDialog dialog;

    public void showChoice(Context context, String msg, String content, Callback callback) {
        dialog = new ChoiceDialog(context);
        dialog.messageText = msg;
        dialog.contentText = content;

        dialog.yesText = "去允许";
        dialog.yesListener = new ChoicePositiveListener(this, callback);

        dialog.noText = "取消";
        dialog.noListener = new ChoiceNegativeListener(this, callback);
        dialog.show();
    }

    public static ChoiceDialog getDialog(ChoiceDialogHelper helper) {
        return helper.dialog;
    }
}
