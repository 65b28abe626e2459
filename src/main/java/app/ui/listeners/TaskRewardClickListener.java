/*
 * Reward button handler for TaskActivity: if no task is done it shows a toast, otherwise it builds
 * a MessageDialog through a ConnectionHolder and shows it.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.TaskActivity;

public class TaskRewardClickListener implements View.OnClickListener {
    public final TaskActivity activity;

    public TaskRewardClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The toast needs all three counts below 1, and one finished task is enough for the
        // dialog: praise 0, share 0, watch 1 shows it.
        if (TaskActivity.getPraiseCount(activity) < 1 && TaskActivity.getShareCount(activity) < 1 && TaskActivity.getWatchCount(activity) < 1) {
            Toast.makeText(activity, "请先完成任务再来领取吧！", Toast.LENGTH_SHORT).show();
        } else {
            ConnectionHolder holder = new ConnectionHolder();
            RewardDialogCallback callback = new RewardDialogCallback(this);
            holder.dialog = new MessageDialog(activity);
            MessageDialog dialog = holder.dialog;
            dialog.message = "恭喜完成任务：";
            dialog.content = "获得无限次数免费使用的机会！！";
            dialog.yesText = "立即使用";
            // Both bindings get the same holder and the same RewardDialogCallback, whose onAction
            // does nothing.
            dialog.buttonListener = new ListenerBinding1(holder, callback);
            dialog.noText = "";
            dialog.dismissListener = new ListenerBinding2(holder, callback);
            dialog.show();
        }
    }
}
