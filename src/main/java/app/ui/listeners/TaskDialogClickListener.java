package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.talvalia.myhomeworkanswer.TaskActivity;

/**
 * Expects a ListenerBinding1 holding a TaskDialogCallback; any other type throws on the cast.
 */
public class TaskDialogClickListener implements View.OnClickListener {

    public final MessageDialog host;

    public TaskDialogClickListener(MessageDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // If no button listener is set, nothing happens and the dialog stays open.
        if (MessageDialog.getButtonListener(host) != null) {
            ListenerBinding1 binding = (ListenerBinding1) MessageDialog.getButtonListener(host);
            TaskDialogHelper.Callback callback = binding.callback;
            if (callback != null) {
                TaskDialogCallback taskCallback = (TaskDialogCallback) callback;
                TaskActivity.getPendingLayout(taskCallback.owner.activity).setVisibility(View.GONE);
                TaskActivity.getSuccessLayout(taskCallback.owner.activity).setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = TaskActivity.getTaskPreferences(taskCallback.owner.activity).edit();
                // apply writes asynchronously, so the value of 100 may not be on disk when finish
                // runs.
                editor.putInt("successed_text", 100);
                editor.apply();
                TaskActivity.onTaskSuccess(taskCallback.owner.activity);
                taskCallback.owner.activity.finish();
            }

            // The dialog is dismissed even when the callback is null.
            TaskDialogHelper.getDialog(binding.helper).dismiss();
        }
    }
}
