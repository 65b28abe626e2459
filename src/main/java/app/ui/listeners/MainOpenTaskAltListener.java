/*
 * Opens TaskActivity from ActivityMain with a plain explicit intent. startActivity expects no
 * result, and ActivityMain is not finished, so back returns to it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.TaskActivity;

public class MainOpenTaskAltListener implements View.OnClickListener {

    public final ActivityMain activity;

    public MainOpenTaskAltListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same target as MainOpenTaskListener; both open TaskActivity with no extras.
        Intent intent = new Intent(activity, TaskActivity.class);
        activity.startActivity(intent);
    }
}
