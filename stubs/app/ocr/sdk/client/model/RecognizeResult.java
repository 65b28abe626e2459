/*
 * Stand-in for the OCR SDK's access-token result (the SDK is not served by any registry).
 */
package app.ocr.sdk.client.model;

public class RecognizeResult {
    public String text;
}
