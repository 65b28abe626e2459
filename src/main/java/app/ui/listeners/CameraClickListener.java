/*
 * Opens the camera screen with the app's picture file as its output, and waits for its result
 * under request code 102.
 */
package app.ui.listeners;

import app.velnolix.util.VelnoLixUtils;

import android.content.Intent;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

/**
 * Listener: 相机按钮点击
 */
public class CameraClickListener implements View.OnClickListener {
    // 传递 Activity 引用
    public final ChineseSearchActivity activity;
    
    public CameraClickListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // The camera screen receives the absolute path of the app's picture file as its output
        // target.
        intent.putExtra("outputFilePath", VelnoLixUtils.getPicFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "general");
        // ChineseSearchActivity's onActivityResult receives 102 as the request code for this
        // launch.
        activity.startActivityForResult(intent, 102);
    }
}
