package app.listeners;

import app.ocr.sdk.client.RecognizeCallback;
import app.ocr.sdk.client.error.RecognizeException;
import app.ocr.sdk.client.model.RecognizeResponse;
import app.ocr.sdk.client.model.RecognizeWord;

import com.talvalia.myhomeworkanswer.eays.CopyActivity;

/**
 * Recognition callback for the copy screen; the activity argument is not stored.
 */
public class CopyResultCallback implements RecognizeCallback {
    public CopyResultCallback(CopyActivity activity) {
    }

    @Override
    public void onResult(Object o) {
        RecognizeResponse response = (RecognizeResponse) o;
        StringBuilder builder = new StringBuilder();
        for (RecognizeWord word : response.words) {
            builder.append(word.text).append("\n");
        }
    }

    @Override
    public void onError(RecognizeException e) {

    }
}
