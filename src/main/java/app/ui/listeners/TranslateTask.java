/*
 * Runs the Baidu translation request off the calling thread for the lastQuery set by
 * TranslateClickListener, using the activity's language code as the target. The dst text of the
 * first trans_result entry is saved as the activity's query text and posted as a what-100 message
 * on the UI handler. A JSON error posts the busy message instead, while an encoding error posts
 * nothing.
 */
package app.ui.listeners;

import app.ui.translate.BaiduTranslator;

import android.os.Message;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 翻译内容请求任务
 */
public class TranslateTask implements Runnable {
  public final TranslateClickListener owner;

  public TranslateTask(TranslateClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    try {
      // 使用百度翻译，APPID与密钥需自行填写
      BaiduTranslator translatorApi = new BaiduTranslator("YOUR_APP_ID", "YOUR_SECRET_KEY");
      // The source language is "auto", left to the service to detect; the response is kept in the
      // activity's responseJson field.
      owner.activity.responseJson = translatorApi.translate(owner.activity.lastQuery, "auto", EnglishSearchActivity.getLanguageCode(owner.activity));
      // A failed request gives no answer at all; it is handled as an error answer.
      if (owner.activity.responseJson == null) throw new JSONException("no answer");
      owner.activity.results = owner.activity.responseJson.getJSONArray("trans_result");
      // Only the first trans_result entry is used. An empty array or missing key throws
      // JSONException, and the busy message is posted instead.
      JSONObject object = owner.activity.results.getJSONObject(0);
      EnglishSearchActivity.setQueryText(owner.activity, object.getString("dst"));
      // The second translate call repeats the request only to print its response.
      System.out.println(translatorApi.translate(owner.activity.lastQuery, "auto", EnglishSearchActivity.getLanguageCode(owner.activity)));
      if (EnglishSearchActivity.getQueryText(owner.activity) != null) {
        // The counter is incremented before posting, so a handler that reads it for this message
        // sees the new count.
        EnglishSearchActivity.incrementCounter(owner.activity);
        Message message = new Message();
        message.obj = EnglishSearchActivity.getQueryText(owner.activity);
        message.what = 100;
        EnglishSearchActivity.getUiHandler(owner.activity).sendMessage(message);
      } else {
        Message message = new Message();
        message.obj = "当前访问人数较多，请稍后再试...";
        message.what = 100;
        EnglishSearchActivity.getUiHandler(owner.activity).sendMessage(message);
      }
    } catch (UnsupportedEncodingException e) {
      // Only the trace is printed; no message is posted, so the result view is left unchanged.
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
      // obtainMessage takes a pooled Message with what 100 and the busy text as obj, and
      // sendToTarget queues it.
      EnglishSearchActivity.getUiHandler(owner.activity).obtainMessage(100, "当前访问人数较多，请稍后再试...").sendToTarget();
    }
  }
}
