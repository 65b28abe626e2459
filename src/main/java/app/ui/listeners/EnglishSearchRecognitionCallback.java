/*
 * Receives the outcome of a recognition request for the English search screen. On success it joins
 * the recognised words into one text, clicks the load layout and hides the keyboard. It then
 * installs an EnglishSearchResultHandler carrying that text on the activity, and the handler
 * displays the text once a message reaches it. On failure it shows either a dialog or the error
 * text.
 */
package app.ui.listeners;

import app.ocr.sdk.client.RecognizeCallback;
import app.ocr.sdk.client.error.RecognizeException;
import app.ocr.sdk.client.model.RecognizeResponse;
import app.ocr.sdk.client.model.RecognizeWord;

import app.ui.dialog.AdChoiceDialogHelper;

import android.util.Log;
import android.view.View;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

public class EnglishSearchRecognitionCallback implements RecognizeCallback{

    public final EnglishSearchActivity activity;

    public EnglishSearchRecognitionCallback(EnglishSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        RecognizeResponse recognizeResult = (RecognizeResponse) result;
        StringBuilder builder = new StringBuilder();
        // Each word ends with a newline, so the words cat and dog give cat\ndog\n, and no words
        // give an empty text.
        for (RecognizeWord word : recognizeResult.words) {
            builder.append(word.text);
            builder.append("\n");
        }

        EnglishSearchActivity.getLoadSpotLayout(activity).performClick();
        EnglishSearchActivity.hideKeyboard(activity);
        EnglishSearchActivity.setHandler(activity, new EnglishSearchResultHandler(this, builder));
    }

    @Override
    public void onError(RecognizeException exception) {
        Log.i("Tag=", "" + exception.getMessage());
        // Code 17 keeps the result layout and offers a dialog whose negative button closes the
        // screen. Any other code shows the error message in the no-result state.
        if (exception.code == 17) {
            EnglishSearchActivity.getNoLayout(activity).setVisibility(View.GONE);
            EnglishSearchActivity.getGeneralLayout(activity).setVisibility(View.VISIBLE);
            new AdChoiceDialogHelper().showAdChoice(activity, "温馨提示：", "很可惜，今天的免费识别次数已经被抢光了，换使用手动搜题模式吧！", new EnglishSearchDialogCallback(this));

        } else {
            EnglishSearchActivity.getNoLayout(activity).setVisibility(View.VISIBLE);
            EnglishSearchActivity.getGeneralLayout(activity).setVisibility(View.GONE);
            EnglishSearchActivity.getInputEditText(activity).setText(exception.getMessage());
        }

    }
}
