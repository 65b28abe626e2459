/*
 * Stand-in for the GDT (Tencent) ad SDK, which no registry serves: only the members the app calls.
 * Every load answers "no ad" through its listener's onError, posted on the main looper; it never
 * shows a video or rewards by itself.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    /**
     * volumeOn is ignored here; the SDK uses it to set the video's sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        AdError.postNoAd(listener::onError);
    }

    public boolean hasShown() {
        return false;
    }

    /** No video is ever loaded, so none is valid. */
    public boolean isValid() {
        return false;
    }

    public void showAD(Activity activity) {
    }
}
