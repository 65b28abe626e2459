/*
 * Reward dialog callback that keeps the listener which built it; its onAction does nothing.
 */
package app.ui.listeners;

public class RewardDialogCallback implements ConnectionHolder.Listener {
    public final TaskRewardClickListener dialog;

    public RewardDialogCallback(TaskRewardClickListener dialog) {
        this.dialog = dialog;
    }

    public void onAction() {}
}
