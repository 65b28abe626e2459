/*
 * Starts the camera screen for a general photo, passing the absolute path of the app's picture
 * file as outputFilePath. The result returns to the activity's onActivityResult under request code
 * 102, so the code there must match.
 */
package app.ui.listeners;

import app.velnolix.util.VelnoLixUtils;

import android.content.Intent;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.talvalia.myhomeworkanswer.OcrCreamerACtivity;

public class OcrCameraClickListener implements View.OnClickListener {

    public final OcrCreamerACtivity activity;

    public OcrCameraClickListener(OcrCreamerACtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("outputFilePath", VelnoLixUtils.getPicFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "general");
        activity.startActivityForResult(intent, 102);
    }
}
