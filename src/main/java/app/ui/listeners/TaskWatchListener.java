package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.talvalia.myhomeworkanswer.TaskActivity;

public class TaskWatchListener implements View.OnClickListener {
    public final TaskActivity activity;

    public TaskWatchListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A watch count of zero triggers an extra refresh before the stored value is read.
        if (TaskActivity.getWatchCount(activity) == 0) {
            TaskActivity.incrementWatchCount(activity);
        }
        TaskActivity taskActivity = activity;
        // Same load, refresh, save cycle on "watch_text", then the activity is notified of the
        // change.
        TaskActivity.setWatchCount(taskActivity, TaskActivity.getWatchPrefs(taskActivity).getInt("watch_text", 0));
        TaskActivity.incrementWatchCount(activity);
        SharedPreferences.Editor editor = TaskActivity.getWatchPrefs(activity).edit();
        editor.putInt("watch_text", TaskActivity.getWatchCount(activity));
        editor.apply();
        TaskActivity.refreshWatchState(activity);
    }
}
