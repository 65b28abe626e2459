/*
 * Confirm handler for a MessageDialog on the task screen. With a button listener and callback set,
 * it swaps the get layout for the done layout, stores 100 under successed_text, reloads the
 * success count and finishes the task activity. The dialog in the binding's holder is dismissed
 * whenever a button listener exists.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.talvalia.myhomeworkanswer.TaskActivity;

/**
 * Expects a ListenerBinding1 holding a RewardDialogCallback; any other type throws on the cast.
 */
public class TaskDialogClickListener implements View.OnClickListener {

    public final MessageDialog host;

    public TaskDialogClickListener(MessageDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (MessageDialog.getButtonListener(host) != null) {
            ListenerBinding1 binding = (ListenerBinding1) MessageDialog.getButtonListener(host);
            ConnectionHolder.Listener callback = binding.callback;
            if (callback != null) {
                RewardDialogCallback taskCallback = (RewardDialogCallback) callback;
                TaskActivity.getGetLayout(taskCallback.dialog.activity).setVisibility(View.GONE);
                TaskActivity.getGetDoneLayout(taskCallback.dialog.activity).setVisibility(View.VISIBLE);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so reloadSuccessCount right after can see 100 if it reads these
                // preferences.
                SharedPreferences.Editor editor = TaskActivity.getSuccessPrefs(taskCallback.dialog.activity).edit();
                editor.putInt("successed_text", 100);
                editor.apply();
                TaskActivity.reloadSuccessCount(taskCallback.dialog.activity);
                taskCallback.dialog.activity.finish();
            }

            ConnectionHolder.getDialog(binding.holder).dismiss();
        }
    }
}
