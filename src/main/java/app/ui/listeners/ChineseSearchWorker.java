/*
 * A Runnable for ChineseSearchActivity that, whatever thread runs it, moves onto the activity's UI
 * thread, closes its loading dialog and sends message 10 to its handler.
 */
package app.ui.listeners;

import android.os.Message;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

/**
 * Hands the recognised text on to the screen: the result callback holds it in the handler that it
 * installs right after starting this thread, so the message is posted to the main thread, where it
 * runs once that handler is in place. Message 10 shows the text, and the loading dialog, which
 * can't be cancelled, is closed here.
 */
public class ChineseSearchWorker implements Runnable {
    public final ChineseSearchStartClickListener owner;

    public ChineseSearchWorker(ChineseSearchStartClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // runOnUiThread runs the block at once on the UI thread, or posts it otherwise, so the
        // dialog is always dismissed there.
        owner.activity.runOnUiThread(() -> {
            ChineseSearchActivity.getLoadingDialog(owner.activity).dismiss();
            // No payload is attached; the handler acts on what alone.
            Message message = new Message();
            message.what = 10;
            ChineseSearchActivity.getHandler(owner.activity).sendMessage(message);
        });
    }
}
