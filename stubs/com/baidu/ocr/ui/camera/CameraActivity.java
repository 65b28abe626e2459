/*
 * Stand-in for the OCR SDK's camera screen (a device, not served by any registry): the "camera"
 * sees the picture file named by the system property camera.picture and copies it to the
 * outputFilePath extra, then finishes RESULT_OK; with no such file it finishes RESULT_CANCELED.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String picture = System.getProperty("camera.picture");
        String output = getIntent().getStringExtra("outputFilePath");
        int result = RESULT_CANCELED;
        if (picture != null && output != null && new File(picture).isFile()) {
            try {
                Files.copy(new File(picture).toPath(), new File(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
                result = RESULT_OK;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // No data Intent is returned, unlike the SDK's camera screen, which sends its contentType
        // extra back.
        setResult(result);
        finish();
    }
}
