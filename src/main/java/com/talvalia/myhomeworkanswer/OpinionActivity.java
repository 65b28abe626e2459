/*
 * Shows an about page: the app's label, version name and icon read from VelnoLixUtils, three text
 * links, a back area and one native express ad. onCreate keeps the screen on, sets the layout,
 * starts the ad request, then binds and fills the views. Each link and the back area get their own
 * listener from app.ui.listeners holding this activity. Ad results come back through the
 * NativeExpressADListener methods, which swap the ad view in the container, and onDestroy releases
 * the last one.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.velnolix.util.VelnoLixUtils;
import app.ui.listeners.OpinionBeianClickListener;
import app.ui.listeners.OpinionCloseClickListener;
import app.ui.listeners.OpinionPrivacyClickListener;
import app.ui.listeners.OpinionServiceClickListener;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * The ad loader created in onCreate reports to this instance through the ad listener methods
 * below.
 */
public class OpinionActivity extends AppCompatActivity implements View.OnClickListener,NativeExpressAD.NativeExpressADListener{

    public RelativeLayout noBackLayout;

    public ImageView logoImage;
    public TextView appNameText;
    public TextView versionText;
    public TextView serviceText;
    public TextView privacyText;
    public TextView icpText;

    //广点通广告
    public NativeExpressAD adLoader;
    public NativeExpressADView adView;
    public ViewGroup adContainer;
    /**
     * When true, a loaded ad is kept in adView but neither added to the container nor rendered.
     */
    public boolean adHidden;
    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Strict comparison, so the flag applies from API 24 up and API 23 keeps the default
        // status-bar look.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // 根据屏幕设置状态栏黑色字体的函数
            FlagHelper.applyFlags(OpinionActivity.this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The layout must be set before the findViewById calls below, or each lookup returns null.
        setContentView(R.layout.activity_opinion);

        //广点通广告
        adContainer = findViewById(R.id.container);
        adHidden = false;
        // Width 380 with the height left to the SDK (AUTO_HEIGHT).
        final ADSize adSize = new ADSize(380, ADSize.AUTO_HEIGHT);
        try {
            // Results arrive at onADLoaded and onADClosed, and loadAD(1) asks for one ad; a
            // NumberFormatException is caught and ignored, leaving the page without an ad.
            adLoader = new NativeExpressAD(this, adSize, "YOUR_GDT_POS_ID", this);
            adLoader.loadAD(1);
        } catch (NumberFormatException e) {
        }


        noBackLayout = findViewById(R.id.no_back);

        logoImage=findViewById(R.id.ig_logo);
        appNameText=findViewById(R.id.tv_appname);
        versionText=findViewById(R.id.aboutVersion);
        serviceText=findViewById(R.id.fuwu);
        privacyText=findViewById(R.id.yinsi);
        icpText=findViewById(R.id.icp_text);

        // Filled from VelnoLixUtils each time the page is created rather than from fixed strings
        // in the layout.
        appNameText.setText(VelnoLixUtils.getAppLabel(OpinionActivity.this));
        versionText.setText(VelnoLixUtils.getAppVersionName(OpinionActivity.this));
        logoImage.setImageBitmap(VelnoLixUtils.getAppIcon(OpinionActivity.this));

        // Each text gets its own listener class, so taps on these views do not reach this
        // activity's onClick.
        serviceText.setOnClickListener(new OpinionServiceClickListener(this));
        privacyText.setOnClickListener(new OpinionPrivacyClickListener(this));
        icpText.setOnClickListener(new OpinionBeianClickListener(this));

        noBackLayout.setOnClickListener(new OpinionCloseClickListener(this));

    }

    @Override
    public void onClick(View view){

    }


    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Only the container is cleared; adView stays alive until the next load or onDestroy
        // destroys it.
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The old ad is destroyed before the new one replaces it, so at most one is held.
        if (adView != null) {
            adView.destroy();
        }
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        if(adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        // Only the first view is used, so the list must hold at least one.
        adView = list.get(0);
        if (!adHidden) {
            adContainer.addView(adView);
            adView.render();        }
    }

    /**
     * The remaining ad callbacks are required by the interface and ignore their events.
     */
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the last ad view after the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
    }
}
