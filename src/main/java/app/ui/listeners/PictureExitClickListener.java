/*
 * Finishes the picture search activity on click, the same single step that
 * PictureBackClickListener performs.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.PictureSearchActivity;

public class PictureExitClickListener implements View.OnClickListener {

    public final PictureSearchActivity activity;

    public PictureExitClickListener(PictureSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
