/*
 * Runnable that does nothing when run; the SplashActivity argument is ignored and not kept.
 */
package app.ui.listeners;

import com.talvalia.myhomeworkanswer.SplashActivity;

/**
 * Runnable: 空操作
 */
public class SplashNoopRunnable implements Runnable {
    public SplashNoopRunnable(SplashActivity activity) {
    }
    
    @Override
    public void run() {
        // 空操作
    }
}
