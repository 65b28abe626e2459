/*
 * Success step for WebmakeviewActivity1's submit. Because it touches a dialog and a Toast, it has
 * to run on the main thread.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.talvalia.myhomeworkanswer.WebmakeviewActivity1;

/**
 * Dismisses the loading dialog, shows a toast, then finishes the activity.
 */
public class SubmitSuccessRunnable implements Runnable {

    public final WebmakeviewActivity1 activity;

    public SubmitSuccessRunnable(WebmakeviewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is dismissed before finish so that it is not left attached to a window that
        // is going away.
        WebmakeviewActivity1.getLoadingDialog(activity).dismiss();
        Toast.makeText(activity, "成功提交", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
