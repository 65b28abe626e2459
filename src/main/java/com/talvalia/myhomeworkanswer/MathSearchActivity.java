/*
 * Runs the calculator screen. onCreate hides the action bar, inflates the layout, and requests one
 * native template ad 380 wide with automatic height. It then builds a ScientificCalculator on the
 * activity and wires the back button to MathSearchCloseListener. The ad SDK calls onADLoaded with
 * the result, which swaps in the first returned view. Closing the ad empties the container, and
 * onDestroy destroys the last view.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.calculator.ScientificCalculator;
import app.ui.listeners.MathSearchCloseListener;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class MathSearchActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener {

    public Button backButton;

    public ViewGroup adContainer;//广告位容器
    public NativeExpressAD nativeAd;//原生模板广告对象
    public NativeExpressADView nativeAdView;//单个原生广告view
    /**
     * Reset to false in onCreate; while false, onADLoaded attaches and renders the received view.
     */
    public boolean adShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_math_layout);

        adContainer = findViewById(R.id.container);

        adShown = false;

        try {
            // AUTO_HEIGHT leaves the height to the SDK for a 380-wide ad; a NumberFormatException
            // during setup is swallowed and the screen continues without an ad.
            nativeAd = new NativeExpressAD(MathSearchActivity.this, new ADSize(380, ADSize.AUTO_HEIGHT), "YOUR_NATIVE_POS_ID", this);
            /* 发起广告请求，收到广告数据后会回调给 Activity 中实现的
             * NativeExpressAD.NativeExpressADListener 接口
             */
            nativeAd.loadAD(1);
        } catch (NumberFormatException e) {
        }
        this.backButton = this.findViewById(R.id.button_back);
        // Built after setContentView, so it gets the activity with its layout already inflated;
        // the instance is not stored here.
        new ScientificCalculator(MathSearchActivity.this);


        backButton.setOnClickListener(new MathSearchCloseListener(this));
    }

    /**
     * Destroys only the last received ad view; nativeAd itself is left as is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
    }



    @Override
    public void onNoAD(AdError error) {

    }

    /**
     * Destroys any earlier view, makes the container visible and empties it, then uses the first
     * element, so adList must not be empty.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {

        if (nativeAdView != null) {
            nativeAdView.destroy();
        }

        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        // 广告加载回调成功，向container容器展示广告
        nativeAdView = adList.get(0);
        if(!adShown) {
            adContainer.addView(nativeAdView);
            nativeAdView.render();
        }

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    /**
     * Empties the container but, unlike the home screen, leaves its visibility unchanged.
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
    }

}
