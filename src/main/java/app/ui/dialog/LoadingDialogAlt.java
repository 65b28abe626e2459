/*
 * Progress dialog that shows layout loading and is sized to wrap its content. The back key can
 * cancel it, but an outside touch cannot. The show and dismiss overrides simply pass the call on
 * to ProgressDialog.
 */
package app.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talvalia.myhomeworkanswer.R;

/**
 * 加载框
 */
public class LoadingDialogAlt extends ProgressDialog {

    public LoadingDialogAlt(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true); // 可以取消
        setCanceledOnTouchOutside(false); // 不可点击外面消失
        setContentView(R.layout.loading);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The new width and height take effect on the window only once setAttributes hands the
        // modified parameters back to it.
        window.setAttributes(lp);
    }
}
