/*
 * Splash screen that shows a privacy-consent dialog on each creation and, once consent is stored
 * in the "mrivers" preferences, requests a GDT splash ad into splash_container. The ad SDK reports
 * back through the SplashADListener methods, and onADDismissed leads to goNext, which opens
 * MainActivity unless the intent turns that off, then finishes. canJump is shared by onResume,
 * onPause and goNext so that navigation waits until the activity is in the foreground. In
 * load-only mode the ad is fetched first, and a row of buttons lets the user show it, fetch it
 * again or close the page, while the callbacks update the status text.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.ui.dialog.PolicyDialog;
import app.ui.listeners.SplashNoopRunnable;
import app.ui.listeners.SplashRunnable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashActivity extends AppCompatActivity implements PolicyDialog.PolicyCallback, SplashADListener, View.OnClickListener{

  public ViewGroup splashContainer;
  /**
   * False until the first onResume and false again after each onPause. goNext only navigates when
   * it is true and otherwise sets it, so a dismissal that arrives while the activity is paused is
   * carried out by the next onResume.
   */
  public boolean canJump = false;
  public SplashAD splashAD;
  public TextView skipView;
  public LinearLayout loadAdLayout;
  public Button closeButton;
  public Button displayButton;
  public Button refreshButton;
  public TextView statusText;
  /**
   * Consent marker, read from key "mstate" in onCreate.
   */
  public int mState;

  /**
   * Read from the need_start_demo_list extra in initSplashAd; when false, goNext finishes without
   * opening MainActivity.
   */
  public boolean needStartDemoList = true;
  /**
   * When true, the ad is only fetched, and the load-only button row drives display and refresh.
   */
  public boolean loadAdOnly = false;
  /**
   * Set when the display button shows a fetched ad, so a later onNoAD takes the timed branch
   * instead of writing to the status text.
   */
  public boolean adDisplayed = false;

  public int minDisplayTime = 100;// 开屏广告最小展示时间，单位ms
  public long startTime = 0;// 开屏广告开始加载的时间，用来计算开屏广告加载耗时
  /**
   * Bound to the main looper; onDestroy clears everything posted to it.
   */
  public Handler handler = new Handler(Looper.getMainLooper());

  // 供外部类读取是否需要启动主页
  public static boolean isNeedStartDemoList(SplashActivity activity) {
    return activity.needStartDemoList;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getSupportActionBar().hide();//隐藏了标题栏
    // Translucent status and navigation bars let the splash layout draw behind the system bars.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) { //for new api versions.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    setContentView(R.layout.activity_splash);

    //隐私弹窗的提示内容
    String message = "感谢您使用" + getText(R.string.app_name) + "!\n" +
            "我们非常重视您的个人信息和隐私保护。为了更好的保障您个人权益，在您使用我们的产品前，请您认真阅读《用户协议》和《隐私政策》的全部内容。" +
            "为了保证您可以正常使用本产品的各项基本功能，我们将根据您使用的不同功能，可能会分别向您申请一项或多项权限，请您着重关注：";
    // show is called on every creation, whatever the stored state. The answer comes back
    // through onResult.
    PolicyDialog.getInstance().show(this, "隐私政策及权限说明", message, R.color.yeelow, this);
    SharedPreferences prefs = this.getSharedPreferences("mrivers", Context.MODE_PRIVATE);
    mState = prefs.getInt("mstate", 0);
    Log.i("TAG==", "" + mState);
    // The value 6 is written only by onResult(true). On a fresh install the default 0 skips
    // the ad until the user accepts.
    if (mState == 6) {
      initSplashAd();
    }
  }

  /*
   * 拉取开屏广告
   *
   * @param activity      展示广告的activity
   * @param adContainer   展示广告的大容器
   * @param posId         广告位ID
   * @param adListener    广告状态监听器
   * @param fetchDelay    拉取广告的超时时长
   */
  public final void showSplashAd(Activity activity, ViewGroup adContainer, String posId, SplashADListener adListener, int fetchDelay) {
    // Records wall time just before the request so onNoAD can measure how long loading took. In
    // load-only mode the ad is only fetched; the display button shows it.
    startTime = System.currentTimeMillis();
    // Every caller in this class passes a fetchDelay of 0.
    splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
    if (loadAdOnly) {
      splashAD.fetchAdOnly();
    } else {
      splashAD.showAd(adContainer);
    }
  }

  /**
   * Uses the pos_id extra; a missing or empty extra falls back to the built-in ID.
   */
  public final String getPosId() {
    String posId = getIntent().getStringExtra("pos_id");
    return TextUtils.isEmpty(posId) ? "YOUR_SPLASH_POS_ID" : posId;
  }

  /**
   * Binds the views and starts the ad request. Runs from onCreate when consent is already stored,
   * and from onResult(true) right after it is given.
   */
  public final void initSplashAd() {
    // The SDK is initialised here, before showSplashAd builds the SplashAD.
    GDTAdSdk.initWithoutStart(this.getApplicationContext(), "YOUR_GDT_APP_ID");//广点通 App ID

    splashContainer = this.findViewById(R.id.splash_container);
    // The custom skip view is shown, and given countdown text by onADTick, only when
    // custom_skip_btn is true; otherwise skipView stays null and onADTick only logs.
    if (getIntent().getBooleanExtra("custom_skip_btn", false)) {
      skipView = findViewById(R.id.skip_view);
      skipView.setVisibility(View.VISIBLE);
    }
    boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
    needStartDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);
    loadAdOnly = getIntent().getBooleanExtra("load_ad_only", false);
    loadAdLayout = findViewById(R.id.splash_load_ad_only);
    closeButton = findViewById(R.id.splash_load_ad_close);
    closeButton.setOnClickListener(this);
    displayButton = findViewById(R.id.splash_load_ad_display);
    displayButton.setOnClickListener(this);
    refreshButton = findViewById(R.id.splash_load_ad_refresh);
    refreshButton.setOnClickListener(this);
    statusText = findViewById(R.id.splash_load_ad_status);
    // Display stays disabled until onADLoaded enables it, so the button cannot show an ad that has
    // not been fetched.
    if (loadAdOnly) {
      loadAdLayout.setVisibility(View.VISIBLE);
      statusText.setText("广告加载中...");
      displayButton.setEnabled(false);
    }
    if (!needLogo) {
      findViewById(R.id.app_logo).setVisibility(View.GONE);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      showSplashAd(this, splashContainer, getPosId(), this, 0); // 自带跳过按钮
    } else {
      showSplashAd(this, splashContainer, getPosId(), this, 0); // 自带跳过按钮
    }
  }

  /**
   * 权限申请返回结果
   *
   * @param requestCode  请求码
   * @param permissions  权限数组
   * @param grantResults 申请结果数组
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 1024 can lead to the ad. An empty grantResults array counts as all
    // granted, because the loop finds no denial. Any other request code, or any denial, falls
    // through to the settings page.
    if (requestCode == 1024) {
      boolean isAllGranted = true;
      // 判断是否所有的权限都已经授予了
      for (int grant : grantResults) {
        if (grant == PackageManager.PERMISSION_DENIED) {
          isAllGranted = false;
          break;
        }
      }
      if (isAllGranted) {
        // 如果所有的权限都授予了
        showSplashAd(this, splashContainer, getPosId(), this, 0);
        return;
      }
    }
    Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
    Intent intent = new Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // The "package:" URI opens this app's details page in system settings, and the splash then
    // finishes.
    intent.setData(Uri.parse("package:" + getPackageName())); // 根据包名打开对应的设置界面
    startActivity(intent);
    finish();
  }

  /**
   * 用一个变量来控制当前开屏页面是否可以跳转
   */
  @Override
  public void onResume() {
    super.onResume();
    // The first resume sees canJump false and only sets it. A later resume that finds canJump
    // still true means goNext already ran while the activity was paused, so navigation happens
    // now.
    if (canJump) {
      goNext();
    }
    canJump = true;
  }

  @Override
  public void onPause() {
    super.onPause();
    canJump = false;
  }

  /**
   * Example: the user taps the ad and onPause clears canJump. The ad is then dismissed, and goNext
   * only sets canJump. On return, onResume calls goNext again, and this time it navigates.
   */
  public final void goNext() {
    if (this.canJump) {
      if (needStartDemoList) {
        this.startActivity(new Intent(this, MainActivity.class));
      }
      this.finish();
    } else {
      this.canJump = true;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back and Home are consumed here. Back is passed on only while the load-only row is visible.
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
      if (keyCode == KeyEvent.KEYCODE_BACK && loadAdLayout.getVisibility() == View.VISIBLE) {
        return super.onKeyDown(keyCode, event);
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onADPresent() {
    Log.i("AD_DEMO", "SplashADPresent");
  }

  @Override
  public void onADClicked() {
  }

  /**
   * 倒计时回调，返回广告还将被展示的剩余时间。
   *
   * @param millisUntilFinished 剩余的毫秒数
   */
  @Override
  public void onADTick(long millisUntilFinished) {
    Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
    if (skipView != null) {
      // Rounds to whole seconds: 4500 ms shows 5, and 4499 ms shows 4.
      skipView.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
    }
  }

  @Override
  public void onADDismissed() {
    Log.i("AD_DEMO", "SplashADDismissed");
    goNext();
  }

  @Override
  public void onNoAD(AdError error) {
    String str = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMsg());
    Log.i("AD_DEMO", str);
    handler.post(new SplashNoopRunnable(SplashActivity.this));
    // In load-only mode, before the user has displayed anything, the error only goes to the status
    // text and the page stays open.
    if (loadAdOnly && !adDisplayed) {
      statusText.setText(str);
    } else {
      long alreadyDelay = System.currentTimeMillis() - startTime;// 开屏广告加载耗时，这里计算开屏广告加载失败的耗时时间
      // Keeps the splash up for at least minDisplayTime from the request. If loading took 30 ms,
      // the delay is 70 ms; if it took 250 ms, the delay is 0.
      long shouldDelay = alreadyDelay > minDisplayTime ? 0 : (minDisplayTime - alreadyDelay);//根据加载耗时计算剩余的延迟时长
      handler.postDelayed(new SplashRunnable(this), shouldDelay);
    }
  }

  @Override
  public void onADExposure() {
    Log.i("AD_DEMO", "SplashADExposure");
  }

  @Override
  public void onADLoaded(long expireTimestamp) {
    Log.i("AD_DEMO", "SplashADFetch" + " expireTimestamp:" + expireTimestamp);
    if (loadAdOnly) {
      displayButton.setEnabled(true);
      // expireTimestamp is measured against elapsedRealtime, so both use the same clock. For
      // example, 185000 ms remaining becomes 185 s, then 3 minutes and 5 seconds.
      long seconds = (expireTimestamp - SystemClock.elapsedRealtime()) / 1000;
      long minutes = seconds / 60;
      seconds -= 60 * minutes;
      statusText.setText("加载成功," + "广告将在:" + minutes + "分" + seconds + "秒后过期，请在此之前展示(showAd)");
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.splash_load_ad_close:
        finish();
        break;
      case R.id.splash_load_ad_display:
        // Shows the already fetched SplashAD in the same container; adDisplayed changes how a
        // later onNoAD is handled.
        loadAdLayout.setVisibility(View.GONE);
        adDisplayed = true;
        splashAD.showAd(splashContainer);
        break;
      case R.id.splash_load_ad_refresh:
        // Fetches again on the same SplashAD and disables display until the next onADLoaded.
        adDisplayed = false;
        splashAD.fetchAdOnly();
        statusText.setText("广告加载中...");
        displayButton.setEnabled(false);
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the delayed SplashRunnable and any other pending posts so that nothing runs against a
    // destroyed activity.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onResult(boolean agree) {

    // commit writes synchronously, so mstate 6 is stored before the ad starts, and the next
    // onCreate starts the ad directly. Declining closes the splash.
    if (agree) {
      //点击了一个确定的点击事件
      GDTAdSdk.initWithoutStart(this.getApplicationContext(), "YOUR_GDT_APP_ID");//广点通 App ID
      SharedPreferences prefs = getSharedPreferences("mrivers", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt("mstate", 6);
      editor.commit();
      initSplashAd();
    } else {
      this.finish();
    }


  }

  @Override
  public void onCancelLinkClick() {
    // Opens the bundled privacy-policy page with privateRule set to true.
    Intent intent = new Intent(SplashActivity.this, WebPolicyActivity.class);
    intent.putExtra("privateRule", true);
    intent.putExtra("url", "file:////android_asset/privateRule.html");
    startActivity(intent);
  }

  @Override
  public void onConfirmLinkClick() {
    // Opens the bundled user-agreement page with privateRule set to false.
    Intent intent = new Intent(SplashActivity.this, WebPolicyActivity.class);
    intent.putExtra("privateRule", false);
    intent.putExtra("url", "file:////android_asset/userRule.html");
    startActivity(intent);
  }
}
