/*
 * Tap handler that closes TaskActivity by calling finish, returning to the previous screen on the
 * back stack.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.TaskActivity;

public class TaskFinishListener implements View.OnClickListener {
    public final TaskActivity activity;

    public TaskFinishListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
