/*
 * Casts the result to RecognizeResponse and joins the text of every recognised word, one word per
 * line.
 */
package app.listeners;

import app.ocr.sdk.client.RecognizeCallback;
import app.ocr.sdk.client.error.RecognizeException;
import app.ocr.sdk.client.model.RecognizeResponse;
import app.ocr.sdk.client.model.RecognizeWord;

import com.talvalia.myhomeworkanswer.eays.CopyActivity;

/**
 * Recognition callback for the copy screen: the recognised text goes into its info text view.
 */
public class CopyResultCallback implements RecognizeCallback {
    public final CopyActivity activity;

    public CopyResultCallback(CopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        RecognizeResponse response = (RecognizeResponse) o;
        StringBuilder builder = new StringBuilder();
        // Two words a and b give a, newline, b, newline; a response with no words gives an empty
        // builder and clears the view.
        for (RecognizeWord word : response.words) {
            builder.append(word.text).append("\n");
        }
        activity.infoTextView.setText(builder);
    }

    /**
     * Errors are not handled, so the info text view keeps whatever it showed before.
     */
    @Override
    public void onError(RecognizeException e) {

    }
}
