/*
 * Opens the OCR camera screen for OcrCreamerACtivity1 and tells it where to write the photo and
 * which content type to use; the result returns to the activity's onActivityResult under request
 * code 102.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.talvalia.myhomeworkanswer.eays.OcrCreamerACtivity1;

public class CameraClickListener implements View.OnClickListener {
    public final OcrCreamerACtivity1 activity;

    public CameraClickListener(OcrCreamerACtivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, CameraActivity.class);
        // The output path comes from VelnoLixUtils.getPicFile for the application.
        intent.putExtra("outputFilePath", app.velnolix.util.VelnoLixUtils
                .getPicFile(this.activity.getApplication())
                .getAbsolutePath());
        intent.putExtra("contentType", "general");
        this.activity.startActivityForResult(intent, 102);
    }
}
