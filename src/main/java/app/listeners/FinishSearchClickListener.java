/*
 * Finishes the held TextSerachActivity when clicked, without reading the clicked view.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.TextSerachActivity;

public class FinishSearchClickListener implements View.OnClickListener {
    public final TextSerachActivity activity;

    public FinishSearchClickListener(TextSerachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
