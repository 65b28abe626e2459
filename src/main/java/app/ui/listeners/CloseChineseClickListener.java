/*
 * Finishes the Chinese search activity when its close view is clicked, which closes that screen.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

public class CloseChineseClickListener implements View.OnClickListener {

    public final ChineseSearchActivity activity;

    public CloseChineseClickListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
