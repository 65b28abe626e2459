/*
 * Receives OCR results for OcrCreamerACtivity1. On success it joins the words one per line, clicks
 * the load-spot layout and installs a RecognizeResultHandler holding that text as the activity's
 * handler; the text only reaches the screen when that handler gets a message with what 10. On
 * error it either switches to the no layout and shows a choice dialog, or shows the error message
 * in the info field.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.ui.dialog.AdChoiceDialogHelper;

import com.talvalia.myhomeworkanswer.eays.OcrCreamerACtivity1;

import app.ocr.sdk.client.RecognizeCallback;
import app.ocr.sdk.client.error.RecognizeException;
import app.ocr.sdk.client.model.RecognizeResponse;
import app.ocr.sdk.client.model.RecognizeWord;

public class RecognizeResultCallback implements RecognizeCallback {
    public final OcrCreamerACtivity1 activity;

    public RecognizeResultCallback(OcrCreamerACtivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        RecognizeResponse response = (RecognizeResponse) o;
        StringBuilder builder = new StringBuilder();
        for (RecognizeWord word : response.words) {
            builder.append(word.text).append("\n");
        }
        // performClick runs the load-spot layout's listener right away, before the new handler is
        // set.
        OcrCreamerACtivity1.getLoadSpotLayout(this.activity).performClick();
        // Nothing is shown yet; the handler writes the builder into the info field on message 10.
        OcrCreamerACtivity1.setHandler(this.activity, new RecognizeResultHandler(this, builder));
    }

    @Override
    public void onError(RecognizeException e) {
        Log.i("Tag=", "" + e.getMessage());
        // Code 17 hides the general layout, shows the no layout and opens a dialog whose negative
        // button finishes the activity.
        if (e.code == 17) {
            //免费识别次数用完拦截点
            OcrCreamerACtivity1.getGeneralLayout(this.activity).setVisibility(View.GONE);
            OcrCreamerACtivity1.getNoLayout(this.activity).setVisibility(View.VISIBLE);
            new AdChoiceDialogHelper()
                    .showAdChoice(
                            this.activity,
                            "温馨提示：",
                            "很可惜，今天的免费识别次数已经被抢光了，换使用手动搜题模式吧！",
                            new RecognizeDialogCallback(this));
        } else {
            // Any other error code shows the general layout and puts the error message into the
            // info field.
            OcrCreamerACtivity1.getGeneralLayout(this.activity).setVisibility(View.VISIBLE);
            OcrCreamerACtivity1.getNoLayout(this.activity).setVisibility(View.GONE);
            OcrCreamerACtivity1.getInfoEditText(this.activity).setText(e.getMessage());
        }
    }
}
