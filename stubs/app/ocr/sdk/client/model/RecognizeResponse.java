/*
 * Stand-in for the OCR SDK's general recognition result (the SDK is not served by any
 * registry): one word entry a recognised line.
 */
package app.ocr.sdk.client.model;

import java.util.ArrayList;
import java.util.List;

public class RecognizeResponse {
    public List<RecognizeWord> words = new ArrayList<>();
}
