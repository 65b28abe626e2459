package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.PictureSearchActivity;

public class PictureTriggerClickListener implements View.OnClickListener {

    public final PictureSearchActivity activity;

    public PictureTriggerClickListener(PictureSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Forwards the click to the camera button, so both controls run the same handler.
        PictureSearchActivity.getCameraButton(activity).performClick();
    }
}
