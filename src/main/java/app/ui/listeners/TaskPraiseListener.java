package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.talvalia.myhomeworkanswer.TaskActivity;

public class TaskPraiseListener implements View.OnClickListener {
    public final TaskActivity activity;

    public TaskPraiseListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A praise count of zero is counted once more before the stored value is read.
        if (TaskActivity.getPraiseCount(activity) == 0) {
            TaskActivity.incrementPraiseCount(activity);
        }
        TaskActivity taskActivity = activity;
        // Load, count and save on "praise_text", then the app market is opened; the screen's state
        // comes from the 5 s refresher.
        TaskActivity.setPraiseCount(taskActivity, TaskActivity.getPraisePrefs(taskActivity).getInt("praise_text", 0));
        TaskActivity.incrementPraiseCount(activity);
        SharedPreferences.Editor editor = TaskActivity.getPraisePrefs(activity).edit();
        editor.putInt("praise_text", TaskActivity.getPraiseCount(activity));
        editor.apply();
        TaskActivity.openMarket(activity);
    }
}
