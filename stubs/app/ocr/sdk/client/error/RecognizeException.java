/*
 * Stand-in for the OCR SDK's error (the SDK is not served by any registry): a message and the
 * numeric code the app checks (17 daily quota, 283504 no network).
 */
package app.ocr.sdk.client.error;

public class RecognizeException extends Exception {
    public int code;

    public RecognizeException(int code, String message) {
        super(message);
        this.code = code;
    }
}
