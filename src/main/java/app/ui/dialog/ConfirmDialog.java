/*
 * Shows a centered dialog from layout_dialog_family with a message, a content text and two
 * buttons, configured through public fields before show(). onCreate writes each non-null string
 * into its view and attaches DialogYesClickListener and DialogNoClickListener. At click time those
 * click listeners call onYes or onNo on the YesCallback and NoCallback fields. Closing the dialog
 * is left to those callbacks, since the button handlers here never dismiss it themselves.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvalia.myhomeworkanswer.R;

public class ConfirmDialog extends Dialog {
    public interface YesCallback {
        void onYes();
    }
    public interface NoCallback {
        void onNo();
    }

    /**
     * Set in onCreate; null before the first show.
     */
    public Window window = null;
    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    public TextView contentView;
    public String contentText;

    public TextView messageView;
    public String messageText;

    public Button yesButton;
    public String yesText;
    public YesCallback yesListener;

    public Button noButton;
    public String noText;
    public NoCallback noListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_dialog_family);
        //设置点击外面dialog消失
        setCanceledOnTouchOutside(true);

        //dialog按钮。取消、确定
        yesButton = findViewById(R.id.yes);
        noButton= findViewById(R.id.no);

        messageView = findViewById(R.id.message);
        //dialog提示内容
        contentView = findViewById(R.id.content);

        // Applied once, in onCreate on first show, so values set afterwards never appear. A null
        // string keeps the layout's default text.
        if (messageText != null) {
            messageView.setText(messageText);
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }

        if (contentText != null) {
            contentView.setText(contentText);
        }

        // The click listeners receive this dialog and read its listener fields on each click, so
        // those fields can still be replaced after creation.
        yesButton.setOnClickListener(new DialogYesClickListener(this));
        noButton.setOnClickListener(new DialogNoClickListener(this));

        window = this.getWindow();
        window.setGravity(Gravity.CENTER);
    }

    public static YesCallback getYesListener(ConfirmDialog dialog) {
        return dialog.yesListener;
    }

    public static NoCallback getNoListener(ConfirmDialog dialog) {
        return dialog.noListener;
    }
}
