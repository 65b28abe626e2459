/*
 * Forwards a click to the activity's camera search image through performClick, so both views run
 * that image's click listener.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

public class ChineseSearchClickListener implements View.OnClickListener {

    public final ChineseSearchActivity activity;

    public ChineseSearchClickListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChineseSearchActivity.getCreamerSearchImage(activity).performClick();
    }
}
