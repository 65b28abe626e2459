/*
 * Stand-in for the OCR SDK's word entry (the SDK is not served by any registry): one recognised
 * line of text.
 */
package app.ocr.sdk.client.model;

public class RecognizeWord {
    public String text;

    public RecognizeWord(String text) {
        this.text = text;
    }
}
