/*
 * Starts a translation on a click in EnglishSearchActivity: when online, it stores the input with
 * whitespace stripped as lastQuery and runs TranslateTask on a new thread, which reads that field.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

import java.util.Timer;

/**
 * Description: 翻译点击监听
 */
public class TranslateClickListener implements View.OnClickListener {
  public final EnglishSearchActivity activity;

  public TranslateClickListener(EnglishSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Offline, a toast is shown and WifiSettingsTask runs once after 2000 ms on a Timer thread.
    if (!activity.isNetworkAvailable(activity.getApplicationContext())) {
      Toast.makeText(activity, "请连接网络", Toast.LENGTH_SHORT).show();
      new Timer().schedule(activity.new WifiSettingsTask(), 2000);
    } else {
      // lastQuery is set before the thread starts, because TranslateTask reads it from the
      // activity.
      activity.lastQuery = EnglishSearchActivity.stripWhitespace(
          EnglishSearchActivity.getInputEditText(activity).getText().toString()
      ); // 获取入参
      new Thread(new TranslateTask(this)).start(); // 网络请求
      try {
        // A sleep of 0 ms returns at once and does not wait for the request; the result arrives
        // later through the UI handler.
        Thread.sleep(0L);
      } catch (InterruptedException exception) {
        exception.printStackTrace();
      }
    }
  }
}
