/*
 * Ends the held CopyActivity on click; the clicked view is not used.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.CopyActivity;

public class CopyCloseClickListener implements View.OnClickListener {
    public final CopyActivity activity;

    public CopyCloseClickListener(CopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
