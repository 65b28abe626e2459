/*
 * Shows a picked photo, runs its translation on a background thread, and hosts a banner ad and an
 * interstitial ad. onCreate decodes the image path from the launching intent into resultImage. It
 * then prepares a non-cancelable loading dialog and a TranslateHandler and, when a network is
 * available, clicks the load spot and starts TranslateTask on a new thread. The worker and
 * listener classes reach the text, bitmap, view and handler fields through the static accessors.
 * Banner views arrive in onADLoaded and are released there or in onDestroy.
 */
package com.talvalia.myhomeworkanswer.phototranslate;

import app.main.feature.photo.CardClickListener;
import app.main.feature.photo.InputBackClickListener;
import app.main.feature.photo.LoadSpotClickListener;
import app.main.feature.photo.ResultClickListener;
import app.main.feature.photo.TranslateHandler;
import app.main.feature.photo.TranslateTask;
import app.ui.listeners.LoadingDialog;
import app.base.ui.util.StatusBarUtil;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.myhomeworkanswer.R;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class PhotoTranslateActivity1 extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener,
        UnifiedInterstitialADListener, CompoundButton.OnCheckedChangeListener, UnifiedInterstitialMediaListener {

    private static final String TAG = PhotoTranslateActivity1.class.getSimpleName();

    public ImageView tranImage;
    public RelativeLayout inputBackLayout;
    public RelativeLayout backLayoutCard;
    public RelativeLayout resultLayout;
    public ImageView resultImage;
    public RelativeLayout loadSpot;

    /**
     * Except imagePath, which onCreate takes from the intent, these are filled in through the
     * static setters by other classes.
     */
    public String sourceText;
    public String resultText;
    public Bitmap bitmap;
    public String tranText;
    public String tranResult;
    public String imagePath;

    public LoadingDialog loadingDialog;
    /**
     * Created in onCreate before the translation thread starts, so getHandler already returns it
     * when that task runs.
     */
    public Handler handler = null;

    public SharedPreferences usePrefs;
    public int useCount;

    // 界面广告
    public UnifiedInterstitialAD iad;
    /**
     * Position id the current interstitial was built for; initInterstitialAD compares against it
     * to decide whether to rebuild.
     */
    public String interstitialPosId;

    // 横幅广告
    public NativeExpressAD nativeAD;
    public NativeExpressADView nativeAdView;
    public ViewGroup adContainer;
    /**
     * When true, onADLoaded keeps the loaded banner but neither adds nor renders it.
     */
    public boolean adDisabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check covers a theme that provides no action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Applied only above API 23 (M).
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            StatusBarUtil.setSystemUiFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_phototranslate);

        // 加载横幅广告
        adContainer = this.findViewById(R.id.container);
        adDisabled = false;
        // A NumberFormatException here is ignored, and the page simply goes on without a banner.
        try {
            nativeAD = new NativeExpressAD(this, new ADSize(-1, 80), "YOUR_BANNER_POS_ID", this);
            // Requests a single banner; it is delivered to onADLoaded.
            nativeAD.loadAD(1);
        } catch (NumberFormatException e) {

        }

        // 加载界面广告
        initInterstitialAD();
        // initInterstitialAD must run first because it creates iad; loadAD only starts loading,
        // and showInterstitial later checks isValid before showing.
        getUnifiedInterstitialAD().loadAD();

        usePrefs = getSharedPreferences("MyUse", 0);
        // Read once here; this class does not re-read it on resume.
        useCount = usePrefs.getInt("use_text",0);

        tranImage = findViewById(R.id.tran_imageview);
        inputBackLayout = findViewById(R.id.input_back);
        backLayoutCard = findViewById(R.id.re_photo_tran);

        resultLayout = findViewById(R.id.re_photo_tran1);
        resultImage = findViewById(R.id.tran_imageview1);

        loadSpot = findViewById(R.id.load_spot);
        // 提示等待对话框
        loadingDialog = new LoadingDialog(this);
        Dialog dialog = loadingDialog.dialog;
        // Not cancelable, so Back and outside taps cannot dismiss the dialog while work is
        // pending; skipped when no dialog object exists.
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        loadSpot.setOnClickListener(new LoadSpotClickListener(this));

        handler = new TranslateHandler(this);

        // 获取intent并加载要翻译的照片
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("image");
        // decodeFile yields null for a file it cannot decode, and the image view then shows
        // nothing.
        resultImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));

        // 判断网络连接的可用性，如果没网则显示网络错误，否则开始翻译工作
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo counts as no connection, so the toast is shown and no translation or
        // loading dialog starts.
        if (networkInfo != null ? !networkInfo.isAvailable() : true) {
            Toast.makeText(this, "噢哦，网络没有连接上哦", Toast.LENGTH_SHORT).show();
        } else {
            // performClick runs LoadSpotClickListener synchronously, so its work happens before
            // the translation thread starts.
            loadSpot.performClick();
            new Thread(new TranslateTask(this)).start();
        }

        inputBackLayout.setOnClickListener(new InputBackClickListener(this));
        backLayoutCard.setOnClickListener(new CardClickListener(this));
        resultLayout.setOnClickListener(new ResultClickListener(this));
    }


    // 界面广告
    private UnifiedInterstitialAD getUnifiedInterstitialAD() {
        return iad;
    }

    /**
     * Shows the interstitial only when one exists and reports a valid loaded ad; otherwise it does
     * nothing.
     */
    public static void showInterstitial(PhotoTranslateActivity1 activity) {
        if (!(activity.getUnifiedInterstitialAD() != null && activity.getUnifiedInterstitialAD().isValid())) {
            return;
        }
        activity.getUnifiedInterstitialAD().showAsPopupWindow();
    }

    private void initInterstitialAD() {
        // A null or empty stored id falls back to the default position id.
        String posId = TextUtils.isEmpty(interstitialPosId) ? "YOUR_INTERSTITIAL_POS_ID" : interstitialPosId;
        // Keeps the current ad if it was built for the same id. On the first call iad is null, so
        // equals is never reached on the still-null field.
        if (iad != null && interstitialPosId.equals(posId)) {
            return;
        }
        interstitialPosId = posId;
        // An ad built for another id is closed and destroyed before a new one is created with this
        // activity as both ad listener and media listener.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        if (iad == null) {
            iad = new UnifiedInterstitialAD(this, posId, this, null);
            iad.setMediaListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADReceive() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail() {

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
    public void onADOpened() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady(long l) {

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
    public void onVideoError(AdError adError) {

    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }

    // 横幅广告
    @Override
    public void onDestroy() {
        // Releases the last banner view and the interstitial when the activity is torn down.
        super.onDestroy();
        // Only the latest banner needs releasing, because onADLoaded destroys each earlier one
        // before storing the next.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        if (iad != null) {
            iad.destroy();
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previous banner is destroyed before it is replaced, so this class holds one live
        // banner view at a time.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        // Makes the container visible and empties it so the new banner does not stack on an old
        // one.
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        // Takes the first view; loadAD(1) in onCreate asks for one.
        nativeAdView = list.get(0);
        // The view is stored even when ads are disabled, so onDestroy or the next load still
        // destroys it.
        if (adDisabled) {
            return;
        } else {
            adContainer.addView(nativeAdView);
            nativeAdView.render();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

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
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Closing only empties the container; the view itself is destroyed later by onADLoaded or
        // onDestroy.
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
    }


    // 下面都是setter和getter
    public static String getSourceText(PhotoTranslateActivity1 activity) {
        return activity.sourceText;
    }

    public static String getResultText(PhotoTranslateActivity1 activity) {
        return activity.resultText;
    }

    public static Handler getHandler(PhotoTranslateActivity1 activity) {
        return activity.handler;
    }

    public static String getTranResult(PhotoTranslateActivity1 activity) {
        return activity.tranResult;
    }

    public static String getImagePath(PhotoTranslateActivity1 activity) {
        return activity.imagePath;
    }

    public static LoadingDialog getLoadingDialog(PhotoTranslateActivity1 activity) {
        return activity.loadingDialog;
    }

    public static int getUseCount(PhotoTranslateActivity1 activity) {
        return activity.useCount;
    }

    /**
     * Like the other setters, returns the assigned value.
     */
    public static String setSourceText(PhotoTranslateActivity1 activity, String s) {
        return activity.sourceText = s;
    }

    public static String setResultText(PhotoTranslateActivity1 activity, String s) {
        return activity.resultText = s;
    }

    public static Bitmap setBitmap(PhotoTranslateActivity1 activity, Bitmap b) {
        return activity.bitmap = b;
    }

    public static String setTranText(PhotoTranslateActivity1 activity, String s) {
        return activity.tranText = s;
    }

    public static String setTranResult(PhotoTranslateActivity1 activity, String s) {
        return activity.tranResult = s;
    }

    public static String getTranText(PhotoTranslateActivity1 activity) {
        return activity.tranText;
    }

    public static Bitmap getBitmap(PhotoTranslateActivity1 activity) {
        return activity.bitmap;
    }

    public static ImageView getTranImage(PhotoTranslateActivity1 activity) {
        return activity.tranImage;
    }

    public static ImageView getResultImage(PhotoTranslateActivity1 activity) {
        return activity.resultImage;
    }

    public static RelativeLayout getResultLayout(PhotoTranslateActivity1 activity) {
        return activity.resultLayout;
    }

    public static RelativeLayout getBackLayoutCard(PhotoTranslateActivity1 activity) {
        return activity.backLayoutCard;
    }
}
