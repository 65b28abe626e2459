/*
 * Tap handler that starts TaskMatterActivity from TaskActivity with an explicit intent carrying no
 * extras; TaskActivity stays open underneath.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.TaskActivity;
import com.talvalia.myhomeworkanswer.TaskMatterActivity;

public class TaskMatterOpenListener implements View.OnClickListener {
    public final TaskActivity activity;

    public TaskMatterOpenListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TaskMatterActivity.class);
        activity.startActivity(intent);
    }
}
