/*
 * Forwards any click to EditActivity1.confirmDelete on the stored activity; the clicked view is
 * ignored, so several views can share this listener.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.EditActivity1;

public class ApplyEditClickListener implements View.OnClickListener {
    public final EditActivity1 activity;

    public ApplyEditClickListener(EditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditActivity1.confirmDelete(this.activity);
    }
}
