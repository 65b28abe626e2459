/*
 * Closes the enlarged picture on the picture search screen. It hides the bank look image, shows
 * the than layout and hides the than close layout, reversing what ShowPictureClickListener sets.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.PictureSearchActivity;

public class HidePictureClickListener implements View.OnClickListener {

    public final PictureSearchActivity activity;

    public HidePictureClickListener(PictureSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PictureSearchActivity.getBankLookImage(activity).setVisibility(View.GONE);
        PictureSearchActivity.getThanLayout(activity).setVisibility(View.VISIBLE);
        PictureSearchActivity.getThanCloseLayout(activity).setVisibility(View.GONE);
    }
}
