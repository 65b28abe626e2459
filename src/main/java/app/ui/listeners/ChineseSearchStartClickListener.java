/*
 * Shows the loading dialog, then runs ChineseSearchWorker on a new background thread, so the
 * worker stays off the UI thread and the click returns at once.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

public class ChineseSearchStartClickListener implements View.OnClickListener {

    public final ChineseSearchActivity activity;

    public ChineseSearchStartClickListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChineseSearchActivity.getLoadingDialog(activity).show();
        new Thread(new ChineseSearchWorker(this)).start();
    }
}
