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
        // A praise count of zero triggers an extra refresh before the stored value is read.
        if (TaskActivity.getPraiseCount(activity) == 0) {
            TaskActivity.incrementPraiseCount(activity);
        }
        TaskActivity taskActivity = activity;
        // Same load, refresh, save cycle on "praise_text", then the activity is notified of the
        // change.
        TaskActivity.setPraiseCount(taskActivity, TaskActivity.getPraisePrefs(taskActivity).getInt("praise_text", 0));
        TaskActivity.incrementPraiseCount(activity);
        SharedPreferences.Editor editor = TaskActivity.getPraisePrefs(activity).edit();
        editor.putInt("praise_text", TaskActivity.getPraiseCount(activity));
        editor.apply();
        TaskActivity.refreshPraiseState(activity);
    }
}
