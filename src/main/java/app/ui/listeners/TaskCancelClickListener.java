/*
 * Cancel handler for a MessageDialog. A set dismiss listener must be a ListenerBinding2 whose
 * callback, if present, is a RewardDialogCallback, or the cast throws. onAction runs first, and
 * the holder's dialog is then dismissed even when there is no callback.
 */
package app.ui.listeners;

import android.view.View;

public class TaskCancelClickListener implements View.OnClickListener {

    public final MessageDialog host;

    public TaskCancelClickListener(MessageDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (MessageDialog.getDismissListener(host) != null) {
            ListenerBinding2 binding = (ListenerBinding2) MessageDialog.getDismissListener(host);
            ConnectionHolder.Listener callback = binding.callback;
            if (callback != null) {
                ((RewardDialogCallback) callback).onAction();
            }

            ConnectionHolder.getDialog(binding.holder).dismiss();
        }
    }
}
