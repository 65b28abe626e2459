/*
 * Turns a round's end message into feedback for the user: a toast chosen by what, then the button
 * panel made visible if it isn't already.
 */
package app.focus.core.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.study.StudyFocusActivity;

/**
 * The end of a round, sent by the complete listeners: what 0 is the focus round, 1 and 2 the
 * short and long breaks. It tells the user and brings the button panel back.
 */
public class ProgressHandlerCallback implements Handler.Callback {
    public final StudyFocusActivity activity;

    public ProgressHandlerCallback(StudyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 0 gets the focus-complete text; 1, 2 or any other value gets the rest-over
        // text.
        Toast.makeText(activity, msg.what == 0 ? "专注完成，休息一下吧！" : "休息结束，开始专注吧！", Toast.LENGTH_SHORT).show();
        // togglePanel flips the panel's visibility, so this check keeps an already open panel from
        // being hidden.
        if (!activity.panelVisible) {
            activity.togglePanel();
        }
        // Returning true marks the message as handled, so the Handler's own handleMessage isn't
        // called for it.
        return true;
    }
}
