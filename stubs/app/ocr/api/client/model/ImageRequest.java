/*
 * Stand-in for the OCR SDK's general recognition request (the SDK is not served by any
 * registry): the picture under the key "image" and the flag the app sets.
 */
package app.ocr.api.client.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageRequest {
    public Map<String, File> fileParams = new HashMap<>();
    public boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
