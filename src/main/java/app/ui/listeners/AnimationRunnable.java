/*
 * Pulses the main activity's task image by playing its animation, then reposts itself on the
 * activity's handler so the animation repeats every three seconds.
 */
package app.ui.listeners;

import com.talvalia.myhomeworkanswer.MainActivity;

/**
 * Runnable: 周期性播放动画
 */
public class AnimationRunnable implements Runnable {
    // 外部类引用
    public final MainActivity activity;
    
    public AnimationRunnable(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        MainActivity.playAnimation(activity, MainActivity.getTaskImage(activity), 0.9f, 1.1f, 10.0f, 1000L);
        // Reposting this same instance keeps the loop going until removeCallbacks is called with
        // it on the same handler.
        MainActivity.getHandler(activity).postDelayed(this, 3000L);
    }
}
