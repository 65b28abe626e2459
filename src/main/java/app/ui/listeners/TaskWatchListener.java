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
        // A watch count of zero is counted once more before the stored value is read.
        if (TaskActivity.getWatchCount(activity) == 0) {
            TaskActivity.incrementWatchCount(activity);
        }
        TaskActivity taskActivity = activity;
        // Load, count and save on "watch_text", then the reward video is loaded; the screen's state
        // comes from the 5 s refresher.
        TaskActivity.setWatchCount(taskActivity, TaskActivity.getWatchPrefs(taskActivity).getInt("watch_text", 0));
        TaskActivity.incrementWatchCount(activity);
        SharedPreferences.Editor editor = TaskActivity.getWatchPrefs(activity).edit();
        editor.putInt("watch_text", TaskActivity.getWatchCount(activity));
        editor.apply();
        TaskActivity.loadRewardAd(activity);
    }
}
