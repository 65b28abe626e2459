/*
 * Translates the input text when the device is online by running TranslateTask on a new thread.
 * When the device is offline, it shows a toast and leaves the next step to the activity's
 * WifiSettingsTask.
 */
package app.ui.translate;

import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.BaiduTranslate.WordTranslateActivity;

import java.util.Timer;

public class WordSearchClickListener implements View.OnClickListener {

    public final WordTranslateActivity activity;

    public WordSearchClickListener(WordTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isNetworkAvailable(activity.getApplicationContext())) {
            Toast.makeText(activity, "请连接网络", Toast.LENGTH_SHORT).show();
            // Schedules the activity's WifiSettingsTask 2000 ms after the toast.
            new Timer().schedule(activity.new WifiSettingsTask(), 2000);
        } else {
            // pendingQuery is written before the thread starts, and Thread.start makes that write
            // visible to TranslateTask.
            activity.pendingQuery = WordTranslateActivity.getInputEdit(activity).getText().toString();
            new Thread(new TranslateTask(this)).start();
            try {
                Thread.sleep(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
