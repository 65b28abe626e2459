/*
 * Periodic refresher for TaskActivity: each run reloads the praise, watch, share and success
 * counts, refreshes the matching state, then schedules itself again on the activity's handler.
 */
package app.ui.listeners;

import com.talvalia.myhomeworkanswer.TaskActivity;

public class TaskRefreshRunnable implements Runnable {
    public final TaskActivity activity;

    public TaskRefreshRunnable(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each reload comes before its refresh so the state uses the count just read; removing
        // this runnable from the handler stops the loop.
        TaskActivity.reloadPraiseCount(activity);
        TaskActivity.refreshPraiseState(activity);
        TaskActivity.reloadWatchCount(activity);
        TaskActivity.refreshWatchState(activity);
        TaskActivity.reloadShareCount(activity);
        TaskActivity.refreshShareState(activity);
        TaskActivity.reloadSuccessCount(activity);
        TaskActivity.refreshSuccessState(activity);
        // Runs again every five seconds
        TaskActivity.getHandler(activity).postDelayed(this, 5000);
    }
}
