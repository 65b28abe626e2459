/*
 * Shows a policy dialog that cannot be cancelled until a stored flag is set, and sets that flag on
 * request. One shared instance is created lazily with double-checked locking. show reads the
 * boolean "rule" from the "rule" preferences file and returns when it is true. Otherwise it builds
 * the dialog, turns the 《…》 titles in the text into coloured, clickable spans, and hands the OK
 * and cancel buttons to DialogButtonListener and RefuseClickListener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvalia.myhomeworkanswer.R;

public class PolicyDialog {
    /**
     * volatile makes the instance created inside the lock visible to threads that read it in the
     * first check, which takes no lock.
     */
    public static volatile PolicyDialog instance;

    public static PolicyDialog getInstance(){
        if(instance == null){
            synchronized (PolicyDialog.class) {
                if(instance == null){
                    instance = new PolicyDialog();
                }
            }
        }
        return instance;
    }
    public void show(Context context, String title, String text, int color, PolicyCallback logicCallback){
        boolean agree = context.getSharedPreferences("rule", Context.MODE_PRIVATE)
                .getBoolean("rule", false);
        // Policy already accepted: nothing to show
        if(agree){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.dialog_policy);
        // Back and outside taps do not close this dialog, so it stays open until a handler
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_policy);
        dialog.show();
        RelativeLayout tvOk = dialog.findViewById(R.id.tv_ok);
        RelativeLayout tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvText = dialog.findViewById(R.id.tv_text);
        tvTitle.setText(title);
        // For "a《b》c《d》", startPoint is 1, endPoint is 4 and sPoint is 5, so the first span covers
        // 《b》. The text needs a 《 followed by a 》 for these offsets to be valid.
        int startPoint = text.indexOf("《");
        int endPoint = text.indexOf("》") + 1;
        int sPoint = text.indexOf("《", startPoint + 1);
        SpannableStringBuilder styledText = new SpannableStringBuilder();
        styledText.append(text);
        styledText.setSpan(new LinkSpanConfirm(PolicyDialog.this, logicCallback), startPoint, endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvText.setText(styledText);
        // color is a colour resource id, resolved here to the actual colour for the span.
        styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                startPoint, endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the clickable spans receive taps on the TextView.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        tvText.setText(styledText);
        // A second 《 adds a span from it to the last 》, 5 to 8 in the example above; with three
        // titles, this one span covers both the second and the third.
        if(sPoint != -1){
            styledText.setSpan(new LinkSpanCancel(PolicyDialog.this, logicCallback), sPoint, text.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvText.setText(styledText);
            styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                    sPoint, text.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvText.setMovementMethod(LinkMovementMethod.getInstance());
            tvText.setText(styledText);
        }
        tvOk.setOnClickListener(new DialogButtonListener(PolicyDialog.this,
                dialog, logicCallback, context));
        tvCancel.setOnClickListener(new RefuseClickListener(PolicyDialog.this, dialog, context, logicCallback));
    }

    /**
     * commit writes the flag before returning; once show reads true, it skips the dialog.
     */
    public void setAgreed(Context context){
        context.getSharedPreferences("rule", Context.MODE_PRIVATE)
                .edit().putBoolean("rule", true).commit();
    }

    /**
     * Passed unchanged to the link spans and the button listeners that show creates.
     */
    public interface PolicyCallback{
        void onResult(boolean agree);
        void onConfirmLinkClick();
        void onCancelLinkClick();
    }

}
