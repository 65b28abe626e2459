/*
 * Share-task handler for TaskActivity: it raises the share count stored under "share_text", saves
 * it, then opens ShareImageActivity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.talvalia.myhomeworkanswer.ShareImageActivity;
import com.talvalia.myhomeworkanswer.TaskActivity;

public class TaskShareListener implements View.OnClickListener {
    public final TaskActivity activity;

    public TaskShareListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TaskActivity.getShareCount(activity) == 0) {
            TaskActivity.incrementShareCount(activity);
        }
        TaskActivity taskActivity = activity;
        // The in-memory count is replaced by the stored value (default 0) and then incremented, so
        // a first tap with nothing stored saves 1 and a stored 2 becomes 3; apply writes
        // asynchronously.
        TaskActivity.setShareCount(taskActivity, TaskActivity.getShareSp(taskActivity).getInt("share_text", 0));
        TaskActivity.incrementShareCount(activity);
        SharedPreferences.Editor editor = TaskActivity.getShareSp(activity).edit();
        editor.putInt("share_text", TaskActivity.getShareCount(activity));
        editor.apply();
        Intent intent = new Intent(activity, ShareImageActivity.class);
        activity.startActivity(intent);
    }
}
