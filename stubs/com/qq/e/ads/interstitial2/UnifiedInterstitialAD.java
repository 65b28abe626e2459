/*
 * Stand-in for the GDT (Tencent) ad SDK, which no registry serves: only the members the app calls.
 * Every load answers "no ad" through its listener, posted on the main looper; it never shows,
 * clicks or rewards by itself.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> tags) {
        this.listener = listener;
    }

    /**
     * The listener is dropped here, unlike the SDK, which sends it video events.
     */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void loadAD() {
        AdError.postNoAd(listener::onNoAD);
    }

    /** Nothing is ever loaded, so there is never an ad to show. */
    public boolean isValid() {
        return false;
    }

    public void show() {
    }

    public void showAsPopupWindow() {
    }

    public void close() {
    }

    public void destroy() {
    }
}
