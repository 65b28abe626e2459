/*
 * Stand-in for the OCR SDK's result listener (the SDK is not served by any registry): the one
 * callback type of the app's OCR client, app.ocr.api.client.RequestManager.
 */
package app.ocr.sdk.client;

import app.ocr.sdk.client.error.RecognizeException;

public interface RecognizeCallback {
    void onResult(Object result);

    void onError(RecognizeException exception);
}
