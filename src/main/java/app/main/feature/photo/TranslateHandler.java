/*
 * Reacts to TranslateTask's answer on the handler's thread. Every message first dismisses the
 * dialog. For what 10 it then puts the finished bitmap on tranImage, flips to the back card and
 * calls showInterstitial; for any other what it shows obj as a short toast.
 */
package app.main.feature.photo;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.phototranslate.PhotoTranslateActivity1;

/**
 * Receives TranslateTask's outcome on the main thread: what 10 shows the translated picture on its
 * card, any other what shows the error text in obj. Either way the waiting dialog ends.
 */
public class TranslateHandler extends Handler {

    public final PhotoTranslateActivity1 activity;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * created on a thread that has one, such as the main thread.
     */
    public TranslateHandler(PhotoTranslateActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        PhotoTranslateActivity1.getLoadingDialog(activity).dismiss();
        if (msg.what == 10) {
            PhotoTranslateActivity1.getTranImage(activity).setImageBitmap(PhotoTranslateActivity1.getBitmap(activity));
            PhotoTranslateActivity1.getResultLayout(activity).setVisibility(View.GONE);
            PhotoTranslateActivity1.getBackLayoutCard(activity).setVisibility(View.VISIBLE);
            PhotoTranslateActivity1.showInterstitial(activity);
        } else {
            // String.valueOf turns any obj, including null, into the toast text.
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        }
    }
}
