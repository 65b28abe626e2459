/*
 * Builds and shows a transparent loading dialog with a spinning indicator and a text label. The
 * constructor creates the dialog and converts its size to pixels, while show() inflates the layout
 * and applies the public configuration fields, so changes to those fields take effect on the next
 * show(). Cancelling the dialog sends a broadcast through CancelBroadcastListener, and dismiss()
 * closes it silently.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvalia.myhomeworkanswer.R;
import com.talvalia.myhomeworkanswer.util.RotateLoading;

/**
 * 加载对话框管理器
 */
public class LoadingDialog {
    // 外部访问字段
    public Context context;
    public Dialog dialog;
    public TextView dialogText;
    
    // 配置参数
    public int dialogWidth = 65;
    public int loadingWidth = 6;
    public int loadingColor = Color.WHITE;
    public int shadowOffset = 2;
    public int textColor = Color.parseColor("#ffffff");
    public String loadingText = "识别搜索中...";
    
    public LoadingDialog(Context context) {
        this.context = context;
        float density = this.context.getResources().getDisplayMetrics().density;
        // dialogWidth starts in dp; adding 0.5 before truncating rounds to the nearest pixel, so
        // at density 2.0 it becomes (int)(130.5) = 130, and at 1.5 it becomes 98.
        dialogWidth = (int) (dialogWidth * density + 0.5F);
        dialog = new AlertDialog.Builder(this.context).create();
        // A transparent window background lets only the custom layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    
    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }
    
    public void show() {
        dialog.show();
        // The layout is set after show() because an AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier; the lookups below depend on this
        // layout.
        dialog.setContentView(R.layout.progress_dialog);
        dialog.setOnCancelListener(new CancelBroadcastListener(this));
        
        // dialogText stays null until the first show().
        dialogText = dialog.findViewById(R.id.dialog_text);
        RotateLoading rotateLoading = dialog.findViewById(R.id.dialog_rotate_load);
        
        LinearLayout rootLayout = dialog.findViewById(R.id.dialog_linear);
        // Width and height both use dialogWidth, so the box is square.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, dialogWidth));
        
        rotateLoading.setWidth(loadingWidth);
        rotateLoading.setColor(loadingColor);
        rotateLoading.setShadowOffset(shadowOffset);
        dialogText.setTextColor(textColor);
        dialogText.setText(loadingText);
        rotateLoading.start();
    }
    
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
