package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

/**
 * Started by EnglishSearchSubmitListener from the recognition callback: hands the recognised text
 * on to the screen's result handler (what 10) and ends the loading dialog. It posts to the main
 * looper, so it runs after the callback has installed that handler.
 */
public class EnglishSearchSubmitTask implements Runnable {

    public final EnglishSearchSubmitListener listener;

    public EnglishSearchSubmitTask(EnglishSearchSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EnglishSearchActivity.getProgressHelper(listener.activity).dismiss();
                EnglishSearchActivity.getHandler(listener.activity).sendEmptyMessage(10);
            }
        });
    }
}
