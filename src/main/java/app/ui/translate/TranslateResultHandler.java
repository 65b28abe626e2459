/*
 * Shows translation results in WordTranslateActivity. TranslateTask sends it messages with what 10
 * and the translated text as obj. The implicit Handler() constructor binds it to the Looper of the
 * thread that creates it, so it must be created on the main thread for its view updates to be
 * allowed.
 */
package app.ui.translate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talvalia.myhomeworkanswer.BaiduTranslate.WordTranslateActivity;

public class TranslateResultHandler extends Handler {

    public final WordTranslateActivity activity;

    public TranslateResultHandler(WordTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // String.valueOf turns a null obj into the text "null", so text is never a null reference.
        String text = String.valueOf(msg.obj);
        // Only code 10 is handled; any other message is ignored.
        if (msg.what == 10) {
            WordTranslateActivity.setQueryText(activity, text);
            if (WordTranslateActivity.getQueryText(activity) != null) {
                WordTranslateActivity.getResultText(activity).setText(
                        WordTranslateActivity.getQueryText(activity));
                // The welcome layout hides once a result is shown.
                WordTranslateActivity.getWelcomeLayout(activity).setVisibility(View.GONE);
                // When a result is shown, the int 100 is stored under "password" in the private
                // "visite" preferences. apply writes it to disk in the background.
                SharedPreferences prefs = activity.getSharedPreferences("visite", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("password", 100);
                editor.apply();
            } else {
                WordTranslateActivity.getResultText(activity).setText(
                        WordTranslateActivity.getQueryText(activity));
                WordTranslateActivity.getWelcomeLayout(activity).setVisibility(View.VISIBLE);
            }

        }
    }
}
