/*
 * Shows EnglishSearchActivity's loading dialog on the UI thread, then runs EnglishSearchSubmitTask
 * on a new background thread so the click returns at once. The dialog is not dismissed here.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

public class EnglishSearchSubmitListener implements View.OnClickListener {

    public final EnglishSearchActivity activity;

    public EnglishSearchSubmitListener(EnglishSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EnglishSearchActivity.getLoadingDialog(activity).show();
        new Thread(new EnglishSearchSubmitTask(this)).start();
    }
}
