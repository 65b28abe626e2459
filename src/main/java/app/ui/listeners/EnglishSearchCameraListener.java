/*
 * Starts the OCR library's CameraActivity from EnglishSearchActivity for a general photo. It hands
 * the camera a file path to write to and expects the result back under request code 102.
 */
package app.ui.listeners;

import app.velnolix.util.VelnoLixUtils;

import android.content.Intent;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

public class EnglishSearchCameraListener implements View.OnClickListener {

    public final EnglishSearchActivity activity;

    public EnglishSearchCameraListener(EnglishSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // Passes the camera screen the path it is given for its output, taken from
        // VelnoLixUtils.getPicFile.
        intent.putExtra("outputFilePath",
                VelnoLixUtils.getPicFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "general");
        // The activity receives 102 back in onActivityResult. The album pick in
        // EnglishSearchPickImageListener uses 101, so the two results can be told apart.
        activity.startActivityForResult(intent, 102);
    }
}
