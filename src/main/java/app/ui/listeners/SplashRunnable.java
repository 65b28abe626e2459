package app.ui.listeners;

import android.content.Intent;

import com.talvalia.myhomeworkanswer.MainActivity;
import com.talvalia.myhomeworkanswer.SplashActivity;

/**
 * Runnable: 延迟跳转到主页面
 */
public class SplashRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The splash always finishes. MainActivity starts only when isNeedStartDemoList allows it.
        if (SplashActivity.isNeedStartDemoList(activity)) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }
}
