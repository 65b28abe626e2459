/*
 * Finishes the picture search activity when its back view is clicked, which closes that screen.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.PictureSearchActivity;

public class PictureBackClickListener implements View.OnClickListener {

    public final PictureSearchActivity activity;

    public PictureBackClickListener(PictureSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
