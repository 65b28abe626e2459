/*
 * Stand-in for the GDT (Tencent) ad SDK, which no registry serves: only the members the app calls.
 * Every load answers "no ad" through its listener, posted on the main looper; it never shows,
 * clicks or rewards by itself.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    /**
     * fetchDelay is ignored here; the SDK uses it as a load timeout.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        AdError.postNoAd(listener::onNoAD);
    }

    public void fetchAdOnly() {
        AdError.postNoAd(listener::onNoAD);
    }
}
