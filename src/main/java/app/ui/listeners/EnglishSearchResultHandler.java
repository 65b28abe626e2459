/*
 * Handler that writes the text collected by EnglishSearchRecognitionCallback into the input field
 * when a message with what 10 arrives. It then clicks the translate layout, and switches to the
 * no-result layout if the field ended up empty. Other messages are ignored.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

public class EnglishSearchResultHandler extends Handler {

    public final StringBuilder builder;
    public final EnglishSearchRecognitionCallback owner;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so create this on
     * the UI thread.
     */
    public EnglishSearchResultHandler(EnglishSearchRecognitionCallback owner, StringBuilder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10) {
            EnglishSearchActivity.getInputEditText(owner.activity).setText(builder);
            Log.i("info==", builder + "");
            EnglishSearchActivity.getTranslateLayout(owner.activity).performClick();
            // This check runs after the translate click, so that click still fires for empty text.
            if (EnglishSearchActivity.getInputEditText(owner.activity).getText().toString().isEmpty()) {
                EnglishSearchActivity.getNoLayout(owner.activity).setVisibility(View.VISIBLE);
                EnglishSearchActivity.getGeneralLayout(owner.activity).setVisibility(View.GONE);
            }
        }
    }
}
