/*
 * Shows the text of what-100 messages, the code TranslateTask posts, in EnglishSearchActivity's
 * result view, records a flag in shared preferences, and for long inputs may load an interstitial
 * ad.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.ui.dialog.InterstitialAdManager;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

/**
 * Description: 处理请求结果
 */
public class EnglishSearchHandler extends Handler {

  public final EnglishSearchActivity activity;

  public EnglishSearchHandler(EnglishSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    // String.valueOf turns a null obj into the text "null" instead of throwing.
    String ret = String.valueOf(message.obj);
    // Only what 100 is handled. The text shown is message.obj: the translation, or the busy
    // message when the request failed.
    if (message.what == 100) {
      EnglishSearchActivity.getResultView(activity).setText(ret);
      // Stores 100 under the key "password" in the "visite" preferences each time a result is
      // shown; apply writes asynchronously.
      activity.getSharedPreferences("visite", Context.MODE_PRIVATE).edit().putInt("password", 100).apply();
      // An ad loads only when the input has at least 200 characters and the counter is even: a
      // counter of 4 loads one, a counter of 5 does not.
      if (EnglishSearchActivity.getInputEditText(activity).getText().toString().length() >= 200) {
        Log.i("count==", EnglishSearchActivity.getCounter(activity) + "");
        if (EnglishSearchActivity.getCounter(activity) % 2 == 0) {
          new InterstitialAdManager().loadAd(activity);
        }
      }
    }
  }
}
