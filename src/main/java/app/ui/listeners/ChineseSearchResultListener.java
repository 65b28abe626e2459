/*
 * Receives the OCR outcome for the Chinese search screen. On success it joins the recognized
 * words, clicks the activity's load spot view, hides the keyboard and installs a
 * ChineseSearchResultHandler that carries the text. On error it logs the message and then shows
 * either a notice dialog or the no-result layout with the message.
 */
package app.ui.listeners;

import app.ocr.sdk.client.error.RecognizeException;
import app.ocr.sdk.client.model.RecognizeResponse;
import app.ocr.sdk.client.model.RecognizeWord;
import app.ocr.sdk.client.RecognizeCallback;

import android.util.Log;
import android.view.View;

import app.ui.dialog.AdChoiceDialogHelper;
import app.util.FlagHelper;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

/**
 * Callback for the Chinese search screen: onResult takes the result, onError takes an error with a
 * message and a numeric code.
 */
public class ChineseSearchResultListener implements RecognizeCallback {

    public final ChineseSearchActivity activity;

    public ChineseSearchResultListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        RecognizeResponse ocrResponse = (RecognizeResponse) result;
        StringBuilder sb = new StringBuilder();
        // Words are joined with no separator, so the words 春 and 天 give 春天.
        for (RecognizeWord word : ocrResponse.words) {
            sb.append(word.text);
        }
        ChineseSearchActivity.getLoadSpot(activity).performClick();
        ChineseSearchActivity.hideKeyboard(activity);
        // No view receives the text here; the handler installed by this call keeps the builder.
        ChineseSearchActivity.setHandler(activity, new ChineseSearchResultHandler(this,sb));
    }

    @Override
    public void onError(RecognizeException e) {
        Log.i("Tag=", FlagHelper.startBuilder("").append(e.getMessage()).toString());
        // Code 17 shows the general layout and a dialog whose negative button finishes the
        // activity. Any other code shows the no-result layout and puts the error message in the
        // info text.
        if (e.code == 17) {
            ChineseSearchActivity.getNoLayout(activity).setVisibility(View.GONE);
            ChineseSearchActivity.getGeneralLayout(activity).setVisibility(View.VISIBLE);
            // 显示弹窗
            new AdChoiceDialogHelper()
                    .showAdChoice(activity, "温馨提示：","很可惜，今天的免费识别次数已经被抢光了，明天再来试试吧！",
                            new FinishOnConfirmListener(this));
        } else {
            ChineseSearchActivity.getNoLayout(activity).setVisibility(View.VISIBLE);
            ChineseSearchActivity.getGeneralLayout(activity).setVisibility(View.GONE);
            ChineseSearchActivity.getInfoText(activity).setText(e.getMessage());
        }
    }
}
