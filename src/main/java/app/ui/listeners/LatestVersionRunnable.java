/*
 * Closes the main activity's loading dialog and tells the user the app is already the latest
 * version, along with the current version name.
 */
package app.ui.listeners;

import app.velnolix.util.VelnoLixUtils;

import app.util.FlagHelper;

import android.widget.Toast;

import com.talvalia.myhomeworkanswer.MainActivity;

/**
 * Runnable: 显示最新版本提示
 */
public class LatestVersionRunnable implements Runnable {
    public final MainActivity activity;
    
    public LatestVersionRunnable(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Dismissing first removes the spinner before the toast appears.
        MainActivity.getLoadingDialog(activity).dismiss();
        // The version name is appended directly after the message, with no separator.
        Toast.makeText(activity, FlagHelper.startBuilder("已经是最新版本").append(VelnoLixUtils.getAppVersionName(activity)).toString(),
                Toast.LENGTH_LONG).show();
    }
}
