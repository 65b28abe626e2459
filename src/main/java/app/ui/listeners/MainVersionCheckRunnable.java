/*
 * Runnable that ends the version check on ActivityMain: it dismisses the loading dialog and shows
 * a long toast with a fixed prefix followed by the app's version name.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.velnolix.util.VelnoLixUtils;

import app.util.FlagHelper;

import com.talvalia.myhomeworkanswer.ActivityMain;

public class MainVersionCheckRunnable implements Runnable {
    public final ActivityMain activity;

    public MainVersionCheckRunnable(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getLoadingDialog must return a dialog by the time this runs, because dismiss is called
        // on it directly.
        ActivityMain.getLoadingDialog(activity).dismiss();
        Toast.makeText(activity, FlagHelper.startBuilder("已经是最新版本").append(VelnoLixUtils.getAppVersionName(activity)).toString(), Toast.LENGTH_LONG).show();
    }
}
