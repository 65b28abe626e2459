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
        // This screen has no camera: trying again picks another picture from the gallery.
        activity.galleryButton.performClick();
    }
}
