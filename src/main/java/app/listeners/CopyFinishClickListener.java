/*
 * Calls finish on the held CopyActivity for any click, ignoring which view was pressed.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.CopyActivity;

public class CopyFinishClickListener implements View.OnClickListener {
    public final CopyActivity activity;

    public CopyFinishClickListener(CopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
