/*
 * A Runnable for EnglishSearchActivity that, from whatever thread runs it, switches to the
 * activity's UI thread, dismisses its loading dialog and then sends message 10 to its handler.
 */
package app.ui.listeners;

import android.os.Message;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

/**
 * Hands the recognised text on to the screen: the recognition callback holds it in the handler
 * that it installs right after starting this thread, so the message is posted to the main thread,
 * where it runs once that handler is in place. Message 10 shows the text, and the loading dialog,
 * which can't be cancelled, is closed here.
 */
public class EnglishSearchSubmitTask implements Runnable {
    public final EnglishSearchSubmitListener owner;

    public EnglishSearchSubmitTask(EnglishSearchSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The dialog and the handler are both reached through the owning listener's activity,
        // inside one UI-thread block.
        owner.activity.runOnUiThread(() -> {
            EnglishSearchActivity.getLoadingDialog(owner.activity).dismiss();
            // The message carries only what = 10 and no data.
            Message message = new Message();
            message.what = 10;
            EnglishSearchActivity.getHandler(owner.activity).sendMessage(message);
        });
    }
}
