/*
 * Loads an interstitial ad through UnifiedInterstitialAD for a placement id and, 1.5 seconds after
 * each load request, shows it if it is valid by then. The fields ad, placementId and activity are
 * shared between loadAd, the delayed LoadAdRunnable and onADClosed. onADClosed destroys the ad so
 * that the next loadAd builds a new one. The class registers itself as the ad and media listener,
 * but onADClosed is the only callback that has any effect.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;


/**
 * 插屏广告工具类
 */
public class InterstitialAdManager implements
        UnifiedInterstitialADListener,
        CompoundButton.OnCheckedChangeListener,
        UnifiedInterstitialMediaListener{

    public UnifiedInterstitialAD ad;
    public String placementId;
    public Activity activity;

    public void loadAd(Activity activity) {
        this.activity = activity;

        // A null or empty placementId falls back to the fixed default id.
        String finalPlacementId = TextUtils.isEmpty(placementId) ? "YOUR_PLACEMENT_ID" : placementId;
        boolean isLoadAd = false;
        // An existing ad is reused when placementId matches the resolved id. Otherwise, which here
        // means placementId was empty, the ad is closed and destroyed so a new one is built for
        // the default id.
        if (ad != null) {
            if (placementId.equals(finalPlacementId)) {
                isLoadAd = true;
            } else {
                placementId = finalPlacementId;
                if (ad != null) {
                    ad.close();
                    ad.destroy();
                    ad = null;
                }
            }
        } else {
            placementId = finalPlacementId;
        }

        if (! isLoadAd) {
            if (ad == null) {
                ad = new UnifiedInterstitialAD(this.activity, finalPlacementId, this, null);
                ad.setMediaListener(this);
            }
        }

        ad.loadAD();

        // new Handler() binds to the calling thread's Looper, so loadAd must run on a thread that
        // has one, such as the main thread. If the ad is not valid after 1500 ms, nothing is shown
        // and no retry follows.
        new Handler().postDelayed(new LoadAdRunnable(this), 1500);
    }

    @Override
    public void onADReceive() {

    }

    public static void showIfValid(InterstitialAdManager adManager) {
        if (adManager.ad != null) {
            if (adManager.ad.isValid()) {
                adManager.ad.show();
            }
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        if (ad != null) {
            ad.close();
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail() {

    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady(long duration) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError(AdError error) {

    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

    }
}
