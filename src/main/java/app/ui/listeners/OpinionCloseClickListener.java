/*
 * Closes the owning screen by finishing the activity given to the constructor whenever the
 * attached view is clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.OpinionActivity;

public class OpinionCloseClickListener implements View.OnClickListener {

    public final OpinionActivity activity;

    public OpinionCloseClickListener(OpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
