/*
 * Background job started by WordSearchClickListener. It translates the activity's pendingQuery
 * from an auto-detected language into the activity's language code, stores the raw and parsed
 * answer in the activity's fields, and posts the first translation to the activity's handler as
 * message 10. Failures are only printed, so the screen keeps its earlier text.
 */
package app.ui.translate;

import android.os.Message;

import com.talvalia.myhomeworkanswer.BaiduTranslate.WordTranslateActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateTask implements Runnable {

    public final WordSearchClickListener owner;

    public TranslateTask(WordSearchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            BaiduTranslator translator = new BaiduTranslator(
                    "YOUR_APP_ID", "YOUR_SECRET_KEY");
            owner.activity.resultJson = translator.translate(
                    owner.activity.pendingQuery, "auto",
                    WordTranslateActivity.getLangCode(owner.activity));
            // A failed request gives no answer at all; it is handled as an error answer.
            if (owner.activity.resultJson == null) throw new JSONException("no answer");
            // An answer without a trans_result array, or with an empty one, throws JSONException
            // and ends the run before any message is sent.
            owner.activity.jsonResults = owner.activity.resultJson
                    .getJSONArray("trans_result");
            // Only the first entry's dst text is used; any further entries are ignored.
            JSONObject res = owner.activity.jsonResults.getJSONObject(0);
            WordTranslateActivity.setQueryText(owner.activity, res.getString("dst"));
            System.out.println(translator.translate(
                    owner.activity.pendingQuery, "auto",
                    WordTranslateActivity.getLangCode(owner.activity)));

            if (WordTranslateActivity.getQueryText(owner.activity) != null) {
                Message message = new Message();
                message.obj = WordTranslateActivity.getQueryText(owner.activity);
                // TranslateResultHandler acts only on code 10. It runs the view updates on its own
                // thread, since this background thread may not touch views.
                message.what = 10;
                WordTranslateActivity.getHandler(owner.activity).sendMessage(message);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
