package app.ui.translate;

import android.os.Message;

import com.talvalia.myhomeworkanswer.BaiduTranslate.WordTranslateActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateTask implements Runnable {

    public final WordSearchClickListener task;

    public TranslateTask(WordSearchClickListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            BaiduTranslator translator = new BaiduTranslator(
                    "YOUR_APP_ID", "YOUR_SECRET_KEY");
            task.activity.resultJson = translator.translate(
                    task.activity.pendingQuery, "auto",
                    WordTranslateActivity.getLangCode(task.activity));
            // A failed request gives no answer at all; it is handled as an error answer.
            if (task.activity.resultJson == null) throw new JSONException("no answer");
            task.activity.jsonResults = task.activity.resultJson
                    .getJSONArray("trans_result");
            // Only the first trans_result entry is used; an empty array throws JSONException,
            // caught below.
            JSONObject res = task.activity.jsonResults.getJSONObject(0);
            WordTranslateActivity.setQueryText(task.activity, res.getString("dst"));
            System.out.println(translator.translate(
                    task.activity.pendingQuery, "auto",
                    WordTranslateActivity.getLangCode(task.activity)));

            if (WordTranslateActivity.getQueryText(task.activity) != null) {
                Message message = new Message();
                message.obj = WordTranslateActivity.getQueryText(task.activity);
                // 10 is the only code TranslateResultHandler acts on.
                message.what = 10;
                WordTranslateActivity.getHandler(task.activity).sendMessage(message);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
