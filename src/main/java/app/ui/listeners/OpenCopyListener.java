/*
 * Opens CopyActivity from ActivityMain with an explicit intent and no extras. ActivityMain is not
 * finished, so pressing back returns to it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.eays.CopyActivity;

public class OpenCopyListener implements View.OnClickListener {

    public final ActivityMain activity;

    public OpenCopyListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CopyActivity.class);
        activity.startActivity(intent);
    }
}
