/*
 * Builds the home screen. onCreate sets up a title-less, translucent window and adds a screen-wide
 * banner ad. It then hands the seven feature layouts, the scrolling notice, the exit prompt and a
 * fourteen-entry slide-out menu to listener objects that each receive this activity. When a
 * network is connected it also loads an interstitial ad, and it always starts a recognition
 * request. Two counters are cached from private preference stores in onCreate and again in every
 * onResume, and a permission denied for good writes 30 into the second store. Ad SDK callbacks
 * tear the banner down on close or no fill and show the first native ad view in the ad container.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.ocr.api.client.RequestManager;
import app.resources.Banner;
import app.ui.dialog.InterstitialAdManager;
import app.ui.dialog.KeyboardHeightWatcher;
import app.ui.dialog.LoadingDialogAlt;
import app.ui.dialog.OwnerDismissRunnable;
import app.ui.listeners.AnimationRunnable;
import app.ui.listeners.BannerStartClickListener;
import app.ui.listeners.ExitAppClickListener;
import app.ui.listeners.HideMainNoticeClickListener;
import app.ui.listeners.LatestVersionRunnable;
import app.ui.listeners.LicenseErrorCallback;
import app.ui.listeners.MainCameraOcrListener;
import app.ui.listeners.MainChineseSearchListener;
import app.ui.listeners.MainClassStudyListener;
import app.ui.listeners.MainDelayedStartRunnable;
import app.ui.listeners.MainMathSearchListener;
import app.ui.listeners.MainTaskListener;
import app.ui.listeners.MainTextSearchListener;
import app.ui.listeners.MainToTaskClickListener;
import app.ui.listeners.MainWordTranslateListener;
import app.ui.listeners.MarqueeItemClickListener;
import app.ui.listeners.MenuItemListener;
import app.ui.listeners.NoopDialogListener;
import app.ui.listeners.ShowStartListener;
import app.ui.listeners.TaskOpenListener;
import app.ui.listeners.UserIconListener;
import app.ui.listeners.WifiSettingsDialogListener;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements UnifiedBannerADListener,NativeExpressAD.NativeExpressADListener {
    /**
     * Holds only the camera permission; denial results for request code 1 are handled in
     * onRequestPermissionsResult.
     */
    public static String [] PERMISSIONS=new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Cached value of int "successed_text" from the "MySuccessed" store, 0 when absent; it is
     * reread in onCreate and onResume, so values written by other screens show up when this one
     * returns.
     */
    public int successCount;
    /**
     * Cached value of int "successed_text1" from the "MySuccessed1" store;
     * onRequestPermissionsResult may write 30 there, and this field only sees it after the next
     * refresh.
     */
    public int secondaryCount;

    /**
     * Set by the first back press; while it is true, the next press takes the default back action
     * and leaves the screen.
     */
    public boolean backPressed;

    public TextView onPressFinishText;
    public TextView tranAgainText;


    public RelativeLayout takePhotoSearch;
    public RelativeLayout topicSearch;
    public RelativeLayout chineseSearch;
    public RelativeLayout mathSearch;
    public RelativeLayout englishSearch;
    public RelativeLayout otherSearch;
    public RelativeLayout inputSearch;
    public AlertDialog.Builder alertBuilder;
    public RelativeLayout mainComment;
    public RelativeLayout mainGet;
    public RelativeLayout reexitLayout;
    public SharedPreferences successPrefs;
    public SharedPreferences secondaryPrefs;
    /**
     * Current banner; null before the first onCreate and after the ad closes or fails, which makes
     * the next onCreate build a fresh one.
     */
    public UnifiedBannerView bannerView;

    public ViewGroup adContainer;
    /**
     * While false, onADLoaded attaches and renders the new native view; while true, the view is
     * stored but not added to the container.
     */
    public boolean adShown;
    public NativeExpressADView nativeAdView;
    /**
     * Placement id the current banner was built with; onCreate compares it to decide whether the
     * banner must be rebuilt.
     */
    public String bannerPosId;
    /**
     * Slide-out menu built in onCreate; its content view is attached to the activity's content
     * root so it sits above the layout.
     */
    public Banner floatMenu;
    public LoadingDialogAlt loadingDialog;
    public androidx.appcompat.app.AlertDialog dialog;
    public ViewGroup bannerContainer;

    public int counter;

    // 定义Handler和Runnable
    public Handler handler;
    /**
     * Posted once on handler 5000 ms after onCreate; if it has not run yet, onDestroy removes it
     * along with every other message on that handler.
     */
    public Runnable hideRunnable;
    public ImageView taskImage;



    /**
     * handler is created here with the no-argument constructor, so it binds to the looper of the
     * thread constructing the activity, normally the main thread; it is the only Handler whose
     * pending work onDestroy clears.
     */
    public MainActivity() {
        handler = new Handler();
        hideRunnable = new AnimationRunnable(this);


    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come before setContentView, since asking for a window feature after content is set
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        // Translucent status and navigation bars let the layout draw behind both bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Dark status-bar icons are applied only above API 23; the flag exists from API 23, so
        // devices on exactly API 23 keep light icons.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_main);
        bannerContainer = this.findViewById(R.id.bannerContainer);



        // A banner is built when none exists or when the existing one has a different placement
        // id; on the first onCreate bannerView is null, so bannerPosId is never read while still
        // unset.
        if(this.bannerView == null || !this.bannerPosId.equals("YOUR_BANNER_POS_ID")){
            // The old banner is detached and destroyed before it is replaced, so its view and SDK
            // resources do not linger.
            if (this.bannerView != null) {
                this.bannerContainer.removeView(this.bannerView);
                this.bannerView.destroy();
            }

            this.bannerPosId = "YOUR_BANNER_POS_ID";
            this.bannerView = new UnifiedBannerView(this, "YOUR_BANNER_POS_ID", this);

            // 横幅宽度取屏幕宽度，高度按 6.4:1 的比例计算
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            // Height follows a 6.4:1 ratio to the display width, e.g. 1080 px wide gives
            // round(168.75) = 169 px tall.
            this.bannerContainer.addView(this.bannerView, new FrameLayout.LayoutParams(point.x,
                    Math.round(point.x / 6.4f)));
        }

        // Loads into whichever banner is current, reused or new; outcomes arrive through
        // onADReceive, onNoAD and onADClosed.
        this.bannerView.loadAD();



        adContainer = findViewById(R.id.container);
        this.reexitLayout = findViewById(R.id.reexit);
        tranAgainText = this.findViewById(R.id.tranagin);
        onPressFinishText =this.findViewById(R.id.onpress_finish);
        // The watcher is made only when a navigation bar is present, and the instance is not
        // stored here.
        boolean hasNavigationBar =KeyboardHeightWatcher.hasNavigationBar(this);
        if (hasNavigationBar) {
            new KeyboardHeightWatcher(this.findViewById(android.R.id.content));
        }

        // Mode 0 is MODE_PRIVATE; each store is assigned before its refresh call because the
        // refresh reads the field and would fail on null.
        this.successPrefs = this.getSharedPreferences("MySuccessed", 0);
        this.refreshSuccessCount();
        this.secondaryPrefs = this.getSharedPreferences("MySuccessed1", 0);
        this.refreshSecondaryCount();
        this.alertBuilder = new AlertDialog.Builder(this);
        this.mainComment = this.findViewById(R.id.main_coment);
        this.mainGet =this.findViewById(R.id.main_get);
        this.takePhotoSearch = this.findViewById(R.id.takephoto_search);
        this.topicSearch = this.findViewById(R.id.topicture_search);
        this.chineseSearch = this.findViewById(R.id.chinese_search);
        this.mathSearch = this.findViewById(R.id.math_search);
        this.englishSearch= this.findViewById(R.id.english_search);
        this.otherSearch = this.findViewById(R.id.other_search);
        this.inputSearch = this.findViewById(R.id.input_serach);

        this.taskImage = this.findViewById(R.id.img_task);

        // Each feature layout gets its own listener object that receives this activity; what a tap
        // does is decided in those classes.
        this.takePhotoSearch.setOnClickListener(new MainCameraOcrListener(this));
        this.topicSearch.setOnClickListener(new MainTextSearchListener(this));
        this.chineseSearch.setOnClickListener(new MainChineseSearchListener(this));
        this.mathSearch.setOnClickListener(new MainMathSearchListener(this));
        this.englishSearch.setOnClickListener(new MainWordTranslateListener(this));
        this.otherSearch.setOnClickListener(new MainClassStudyListener(this));
        this.inputSearch.setOnClickListener(new MainTaskListener(this));
        this.mainComment.setOnClickListener(new TaskOpenListener(this));
        this.mainGet.setOnClickListener(new MainToTaskClickListener(this));

        MarqueeView marqueeView = this.findViewById(R.id.marqueeView);
        // Raw list of the two notice strings shown in turn by the marquee.
        List data = new ArrayList();
        data.add("做任务 ！ 领免费使用福利 ！！");
        data.add("限时好礼 ?  等你来拿 ！！");
        marqueeView.startWithList(data);
        // Restarts the same list with the two given animation resources for items entering and
        // leaving.
        marqueeView.startWithList(data,R.anim.anim_bottom_in,R.anim.anim_top_out);
        marqueeView.setOnItemClickListener(new MarqueeItemClickListener(this));
        onPressFinishText.setOnClickListener(new ExitAppClickListener(this));
        tranAgainText.setOnClickListener(new HideMainNoticeClickListener(this));
        // Theme 2, a colour resource and fourteen item layouts are set on the builder before
        // build; the resulting content is added to android.R.id.content so it overlays the whole
        // layout.
        Banner.BannerBuilder builder = new Banner.BannerBuilder(this);
        builder.theme = 2;
        builder.colorRes = R.color.yeelow;
        builder.addLayout(R.layout.item_free);
        builder.addLayout(R.layout.item_wrongnote);
        builder.addLayout(R.layout.item_study);
        builder.addLayout(R.layout.item_opinion);
        builder.addLayout(R.layout.item_service);
        builder.addLayout(R.layout.item_policy);
        builder.addLayout(R.layout.item_banben);
        builder.addLayout(R.layout.item_share);
        builder.addLayout(R.layout.item_recomnd);
        builder.addLayout(R.layout.item_privateset);
        builder.addLayout(R.layout.item_taskset);
        builder.addLayout(R.layout.item_report);
        builder.addLayout(R.layout.item_about);
        builder.addLayout(R.layout.item_unregister);
        floatMenu = builder.build();
        ((ViewGroup) this.findViewById(android.R.id.content)).addView(floatMenu.content);
        this.findViewById(R.id.start_set).setOnClickListener(new BannerStartClickListener(this));
        // Each listener is attached only when the menu content exists; status changes, taps on the
        // user icon and taps on entries each go to their own listener.
        if (this.floatMenu.content != null) {
            this.floatMenu.content.setOfoMenuStatusListener(new ShowStartListener(this));
        }
        if (this.floatMenu.content != null) {
            this.floatMenu.content.setOfoUserIconListener(new UserIconListener(this));
        }
        if (this.floatMenu.content != null) {
            this.floatMenu.content.setOnItemClickListener(new MenuItemListener(this));
        }

        // The interstitial is attempted only when isNetworkAvailable reports a connected active
        // network; offline starts skip it entirely.
        if (this.isNetworkAvailable(this)) {
            // A new manager is made on each onCreate; the placement id falls back to the fixed id
            // when the manager's own is empty or null.
            InterstitialAdManager adHelperInstance = new InterstitialAdManager();
            adHelperInstance.activity = this;
            String interstitialPosId;
            if (TextUtils.isEmpty(adHelperInstance.placementId)) {
                interstitialPosId = "YOUR_INTERSTITIAL_POS_ID";
            } else {
                interstitialPosId = adHelperInstance.placementId;
            }
            UnifiedInterstitialAD interstitialAD;
            // An existing ad is reused only when it was built for the same placement; otherwise
            // the old one is closed and destroyed and a new ad is made with the manager as both ad
            // listener and media listener.
            if (adHelperInstance.ad != null && adHelperInstance.placementId.equals(interstitialPosId)) {
                interstitialAD = adHelperInstance.ad;
            } else {
                adHelperInstance.placementId = interstitialPosId;
                UnifiedInterstitialAD previousAD = adHelperInstance.ad;
                if (previousAD != null) {
                    previousAD.close();
                    adHelperInstance.ad.destroy();
                    adHelperInstance.ad = null;
                }
                if (adHelperInstance.ad == null) {
                    adHelperInstance.ad = new UnifiedInterstitialAD(adHelperInstance.activity, interstitialPosId, adHelperInstance, null);
                    adHelperInstance.ad.setMediaListener(adHelperInstance);
                }
                interstitialAD = adHelperInstance.ad;
            }
            adHelperInstance.ad = interstitialAD;
            adHelperInstance.ad.loadAD();
            // The dismiss runnable fires 1500 ms after the load request on a separate Handler, so
            // onDestroy's cleanup does not cancel it.
            new Handler().postDelayed(new OwnerDismissRunnable(adHelperInstance), 1500L);
        }
        // Starts the recognition request whether or not a network is present;
        // onRequestPermissionsResult repeats it after a grant.
        RequestManager.getInstance(this).recognize(new LicenseErrorCallback(this), getApplicationContext());

        handler.postDelayed(hideRunnable, 5000); // 5秒后执行hideRunnable
    }


    /**
     * Reads the stored count, 0 when the key is missing; successPrefs must already be assigned.
     */
    public final void refreshSuccessCount() {
        this.successCount = this.successPrefs.getInt("successed_text", 0);
    }

    public final void refreshSecondaryCount() {
        this.secondaryCount = this.secondaryPrefs.getInt("successed_text1", 0);
    }
     /**
      * Keeps the dialog in loadingDialog so getLoadingDialog can reach it, then runs
      * LatestVersionRunnable 1500 ms later on a separate Handler.
      */
     public void showLoadingDialog() {
         this.loadingDialog = new LoadingDialogAlt(this, R.style.CustomDialog1);
        this.loadingDialog.show();
         new Handler().postDelayed(new LatestVersionRunnable(this), 1500L);
    }
     /**
      * Plays a scale from `from` to `to` over the whole duration together with a fast
      * back-and-forth wobble between -rotation and +rotation.
      */
     public final void playAnimation(View view, float from, float to, float rotation, long duration) {
         // This four-argument form scales about the view's top-left corner, while the rotation
         // below turns about the centre.
         ScaleAnimation scaleAnim = new ScaleAnimation(from, to, from, to);
         // 0.5f/0.5f relative to the view itself rotates about its centre.
         RotateAnimation rotateAnim = new RotateAnimation(-rotation, rotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(duration);
        // Each swing takes a tenth of the duration, e.g. 1000 ms gives 100 ms swings.
        rotateAnim.setDuration(duration / 10L);
        // REVERSE makes the swing go back and forth instead of jumping back to -rotation.
        rotateAnim.setRepeatMode(Animation.REVERSE);
        // Ten repeats follow the first swing.
        rotateAnim.setRepeatCount(10);

         // false lets each child keep its own interpolator instead of sharing the set's.
         AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnim);
        animationSet.addAnimation(rotateAnim);
        view.startAnimation(animationSet);
    }

    /**
     * Releases both ad views and drops pending work on handler; runnables posted through other
     * Handler instances are not affected.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        // 清除所有待执行的任务
        handler.removeCallbacksAndMessages(null);
    }





    /*
      show message dialog on UI
      @param title dialog title
      @param message dialog message
     */
     public final void showMessage(final String title, final String message) {
        // Lets the dialog be shown from a thread that has no looper by preparing one for it first.
        boolean needLoop = false;
        if (Looper.myLooper() == null) {
            Looper.prepare();
            needLoop = true;
        }
        // The shared builder is reused, so each call replaces the title, message and buttons left
        // by the previous call; cancel goes to NoopDialogListener and confirm to
        // WifiSettingsDialogListener.
        this.alertBuilder.setTitle(title).setMessage(message).setNegativeButton("取消", new NoopDialogListener(this))
                .setPositiveButton("确定", new WifiSettingsDialogListener(this))
                .show();
        // Looper.loop blocks the calling thread until that looper quits, so a background caller
        // does not return from here until then.
        if (needLoop) {
            Looper.loop();
        }
    }

    /*
        open this app's details settings page
     */
     public static void openAppSettings(final Context context) {
        // First tries the app-details settings screen with package and uid extras under several
        // keys; if starting it throws, it retries with a package: data URI, and a second failure
        // is only printed.
        try {
            final Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                final Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a URI like "package:<name>" that identifies this app to the settings
                // screen.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }



    /**
     * This and the static helpers below take the activity as an argument and call, read or write
     * one member; setters return the value just assigned.
     */
    public static void playAnimation(final MainActivity mainActivity, final View view, final float from, final float to, final float rotation, final long duration) {
        mainActivity.playAnimation(view, from, to, rotation, duration);
    }

    public static void refreshSuccessCount(final MainActivity mainActivity) {
        mainActivity.refreshSuccessCount();
    }


    public static void refreshSecondaryCount(final MainActivity mainActivity) {
        mainActivity.refreshSecondaryCount();
    }

    public static androidx.appcompat.app.AlertDialog getDialog(final MainActivity mainActivity) {
        return mainActivity.dialog;
    }

    public static androidx.appcompat.app.AlertDialog setDialog(final MainActivity mainActivity, final androidx.appcompat.app.AlertDialog dialog) {
        return mainActivity.dialog = dialog;
    }
    public static boolean setBackPressed(final MainActivity mainActivity, final boolean backPressed) {
        return mainActivity.backPressed = backPressed;
    }



    public static int getCounter(final MainActivity mainActivity) {
        return mainActivity.counter;
    }

    public static int setCounter(final MainActivity mainActivity, final int counter) {
        return mainActivity.counter = counter;
    }

    public static ImageView getTaskImage(final MainActivity mainActivity) {
        return mainActivity.taskImage;
    }

    public static Handler getHandler(final MainActivity mainActivity) {
        return mainActivity.handler;
    }

    public static LoadingDialogAlt getLoadingDialog(final MainActivity mainActivity) {
        return mainActivity.loadingDialog;
    }

    public static int getSuccessCount(final MainActivity mainActivity) {
        return mainActivity.successCount;
    }

    public static int getSecondaryCount(final MainActivity mainActivity) {
        return mainActivity.secondaryCount;
    }

    public static RelativeLayout getReexitLayout(final MainActivity mainActivity) {
        return mainActivity.reexitLayout;
    }

    public static void showMessage(final MainActivity mainActivity, final String title, final String message) {
        mainActivity.showMessage(title, message);
    }

    public static Banner getFloatMenu(final MainActivity mainActivity) {
        return mainActivity.floatMenu;
    }



    @Override
    public void onADReceive() {
    }

    @Override
    public void onADExposure() {
    }

    /**
     * Removes and destroys the banner and nulls the field, so onDestroy skips it and the next
     * onCreate builds a fresh one.
     */
    @Override
    public void onADClosed() {
        bannerContainer.removeAllViews();
        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
        }

    }

    @Override
    public void onADLeftApplication() {
    }

    /**
     * A failed banner load is cleaned up the same way as a closed one, leaving the container
     * empty.
     */
    @Override
    public void onNoAD(final AdError adError) {
        this.bannerContainer.removeAllViews();
        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, whatever the request code; a grant reruns the
        // recognition request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            RequestManager.getInstance(this).recognize(new LicenseErrorCallback(this), getApplicationContext());
        }
        // For request code 1, a denied permission whose rationale should no longer be shown (after
        // a denial this means the user chose not to be asked again) writes 30 to
        // "successed_text1".
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                // Concatenates code and result, e.g. request 1 with PERMISSION_DENIED (-1) logs
                // "1-1".
                Log.i("requestCode==", "" + requestCode + grantResults[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        SharedPreferences.Editor editor = secondaryPrefs.edit();
                        editor.putInt("successed_text1", 30);
                        editor.apply();
                    }
                }
            }
        }
    }


    /**
     * Returns true only when the connectivity service exists, has active network info and reports
     * it connected; any missing piece gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        NetworkInfo netinfo = null;
        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectManager != null){
            netinfo = connectManager.getActiveNetworkInfo();
        }
        boolean connected = false;
        if (netinfo != null) {
            boolean isConnected = netinfo.isConnected();
            connected = false;
            if (isConnected){
                connected = true;
            }
        }
        return connected;
    }

    /**
     * Reloads both stores and counters so values written while another screen was in front are
     * current here.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.successPrefs = this.getSharedPreferences("MySuccessed", 0);
        this.refreshSuccessCount();
        this.secondaryPrefs = this.getSharedPreferences("MySuccessed1", 0);
        this.refreshSecondaryCount();
    }


    /**
     * Two-press exit: the first press only sets backPressed, shows a toast and schedules
     * MainDelayedStartRunnable 2000 ms later; a press while the flag is still true finishes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) {
            super.onBackPressed();
        } else {
            backPressed = true;
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new MainDelayedStartRunnable(this), 2000L);
        }
    }


    /**
     * Replaces any previous native view: destroys it, makes the container visible, empties it and
     * then takes the first view from adList, so the list must hold at least one.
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
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    /**
     * Empties the container and hides it with GONE; nothing happens if it was already empty.
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
    }
}
