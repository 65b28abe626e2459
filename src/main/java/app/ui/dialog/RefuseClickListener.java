/*
 * Handles the cancel button of the policy dialog. It closes that dialog and opens a ConfirmDialog
 * whose yes and no actions go to ConfirmPositiveListener3 and CancelNegativeListener3. Both of
 * these share one ConfirmDialogHelper and a DialogCallbackAdapter built from this listener, whose
 * context and callback fields are public.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class RefuseClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;
    public final PolicyDialog.PolicyCallback callback;
    public RefuseClickListener(PolicyDialog dialogInstance, Dialog dialog, Context context, PolicyDialog.PolicyCallback callback){
        this.dialog = dialog;
        this.context = context;
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        // The policy dialog is dismissed first, so only the follow-up dialog stays on screen.
        dialog.dismiss();
        // Second chance: ask the user to reconsider before closing the app
        ConfirmDialogHelper helper = new ConfirmDialogHelper();
        DialogCallbackAdapter adapter = new DialogCallbackAdapter(this);
        // The new dialog is stored on helper, which both listeners below receive.
        helper.dialog = new ConfirmDialog(context);
        ConfirmDialog confirmDialog = helper.dialog;
        confirmDialog.messageText = "十分抱歉：";
        confirmDialog.contentText = "若您不同意《隐私政策》相关\n内容，我们将无法为您提供服务！！";
        ConfirmPositiveListener3 reconsiderListener = new ConfirmPositiveListener3(helper, adapter);
        confirmDialog.yesText = "我再想想";
        confirmDialog.yesListener = reconsiderListener;
        CancelNegativeListener3 closeAppListener = new CancelNegativeListener3(helper, adapter);
        confirmDialog.noText = "关闭应用";
        confirmDialog.noListener = closeAppListener;
        // The cancel flags set after show still take effect, so back and outside taps do not close
        // this dialog.
        helper.dialog.show();
        helper.dialog.setCanceledOnTouchOutside(false);
        helper.dialog.setCancelable(false);
    }
}
