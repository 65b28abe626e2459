/*
 * Shows a ConfirmDialog in one of two presets. showConfirm and showChoice differ in the Yes label
 * and in which listener classes they install, but both pass the same Callback to Yes and No. Each
 * call replaces the dialog field. The installed listeners dismiss the dialog held at click time,
 * so the most recently shown dialog is the one that closes.
 */
package app.ui.dialog;

import android.content.Context;

public class ConfirmDialogHelper {
    public interface Callback {
        void onPositive();
        void onNegative();
    }

    public ConfirmDialog dialog;

    public void showConfirm(Context context, String msg, String content, Callback callback) {
        dialog = new ConfirmDialog(context);
        dialog.messageText = msg;
        dialog.contentText = content;

        dialog.yesText = "删除";
        dialog.yesListener = new ConfirmPositiveListener2(this, callback);

        dialog.noText = "取消";
        dialog.noListener = new CancelNegativeListener2(this, callback);
        dialog.show();
    }

    public void showChoice(Context context, String msg, String content, Callback callback) {
        dialog = new ConfirmDialog(context);
        dialog.messageText = msg;
        dialog.contentText = content;

        dialog.yesText = "去允许";
        dialog.yesListener = new ConfirmPositiveListener(this, callback);

        dialog.noText = "取消";
        dialog.noListener = new CancelNegativeListener(this, callback);
        dialog.show();
    }
}
