/*
 * Shows a centered dialog from layout_dialog_family2 with a message, a content text and two
 * buttons. Callers fill its public string and listener fields before calling show(). onCreate
 * copies each non-null string into its view and attaches AdChoiceYesClickListener and
 * AdChoiceNoClickListener. Those click listeners read yesListener and noListener through the
 * static getters when a button is clicked. Both callback interfaces declare no methods, so the
 * click listeners cast them to concrete listener classes to use them.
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

public class AdChoiceDialog extends Dialog {
    public interface YesCallback {
    }
    public interface NoCallback {
    }

    /**
     * Stays null until onCreate runs on the first show.
     */
    public Window window = null;
    public AdChoiceDialog(@NonNull Context context) {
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

        setContentView(R.layout.layout_dialog_family2);
        //设置点击外面dialog消失
        setCanceledOnTouchOutside(true);

        //dialog按钮。取消、确定
        yesButton = findViewById(R.id.yes);
        noButton= findViewById(R.id.no);

        messageView = findViewById(R.id.message);
        //dialog提示内容
        contentView = findViewById(R.id.content);

        // Dialog.onCreate runs only when the dialog is first created, so these fields must be set
        // before show(). A null string keeps whatever text the layout defines, and later changes
        // never reach the views.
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

        yesButton.setOnClickListener(new AdChoiceYesClickListener(this));
        noButton.setOnClickListener(new AdChoiceNoClickListener(this));

        window = this.getWindow();
        window.setGravity(Gravity.CENTER);
    }

    public static YesCallback getYesListener(AdChoiceDialog dialog) {
        return dialog.yesListener;
    }

    public static NoCallback getNoListener(AdChoiceDialog dialog) {
        return dialog.noListener;
    }
}
