/*
 * Shows the loading dialog, then starts PictureSearchWorker on a new thread, so the worker stays
 * off the UI thread and the click returns immediately.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.PictureSearchActivity;

public class PictureSearchStartClickListener implements View.OnClickListener {

    public final PictureSearchActivity activity;

    public PictureSearchStartClickListener(PictureSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PictureSearchActivity.getLoadingDialog(activity).show();
        new Thread(new PictureSearchWorker(this)).start();
    }
}
