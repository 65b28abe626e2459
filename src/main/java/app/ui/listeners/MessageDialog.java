/*
 * Centered custom dialog with a message, a content line and yes and no buttons. Callers set the
 * public text fields before the dialog is first shown, because onCreate copies them into the views
 * once. The buttons are wired to TaskDialogClickListener and TaskCancelClickListener, each
 * constructed with this dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvalia.myhomeworkanswer.R;

public class MessageDialog extends Dialog {

    public TextView messageView, contentView;
    public Button yesButton, noButton;
    public String yesText, noText, message, content;
    public MessageDialog.ButtonListener buttonListener;
    public MessageDialog.DismissListener dismissListener;
    /**
     * Stays null until onCreate runs.
     */
    public Window window = null;

    public interface DismissListener {

    }

    /**
     * Static accessors that only return the stored listener fields; no code in this class ever
     * assigns either field.
     */
    public static MessageDialog.ButtonListener getButtonListener(MessageDialog messageDialog) {
        return messageDialog.buttonListener;
    }

    public static MessageDialog.DismissListener getDismissListener(MessageDialog messageDialog) {
        return messageDialog.dismissListener;
    }

    public interface ButtonListener {

    }

    public MessageDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_family5);
        setCanceledOnTouchOutside(true);

        // These ids must exist in layout_dialog_family5, which setContentView has to load first,
        // or findViewById returns null.
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        messageView = findViewById(R.id.message);
        contentView = findViewById(R.id.content);

        //内容
        if (message != null) {
            // A null field keeps the text defined in the layout. The same rule applies to the
            // button texts and the content below.
            messageView.setText(message);
        }
        //是按钮文字
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }

        if (content != null) {
            contentView.setText(content);
        }

        yesButton.setOnClickListener(new TaskDialogClickListener(this));
        noButton.setOnClickListener(new TaskCancelClickListener(this));

        //设置居中
        window = this.getWindow();
        window.setGravity(Gravity.CENTER);
    }
}
