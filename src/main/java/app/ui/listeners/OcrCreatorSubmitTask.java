/*
 * A Runnable for OcrCreamerACtivity that, from whatever thread runs it, moves to the activity's UI
 * thread, dismisses its loading dialog and then sends message 10 to its handler.
 */
package app.ui.listeners;

import android.os.Message;

import com.talvalia.myhomeworkanswer.OcrCreamerACtivity;

/**
 * Hands the recognised text on to the screen: the result callback holds it in the handler that it
 * installs right after starting this thread, so the message is posted to the main thread, where it
 * runs once that handler is in place. Message 10 shows the text, and the loading dialog, which
 * can't be cancelled, is closed here.
 */
public class OcrCreatorSubmitTask implements Runnable {
    public final OcrCreatorSubmitListener owner;

    public OcrCreatorSubmitTask(OcrCreatorSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Both steps run in one UI-thread block, dismissal first, then the message.
        owner.activity.runOnUiThread(() -> {
            OcrCreamerACtivity.getLoadingDialog(owner.activity).dismiss();
            // A bare Message with what = 10 and nothing else.
            Message message = new Message();
            message.what = 10;
            OcrCreamerACtivity.getHandler(owner.activity).sendMessage(message);
        });
    }
}
