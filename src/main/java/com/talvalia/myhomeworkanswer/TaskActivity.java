/*
 * Task page with four reward tasks (share, praise, watch and claim), each drawn as a pair of
 * layouts: one for the pending action and one for the done state. onCreate loads the progress
 * counters from four SharedPreferences files, and the update*State methods turn them into
 * visibility. The click listeners in app.ui.listeners reach the counters, preferences, layouts and
 * handler through the static accessors, and they refresh the screen through the reload/refresh
 * pairs. A native express ad loads into the container at start, and loadRewardAd requests a reward
 * video that onADLoad shows as soon as it arrives.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.ui.listeners.TaskFinishListener;
import app.ui.listeners.TaskMatterOpenListener;
import app.ui.listeners.TaskPraiseListener;
import app.ui.listeners.TaskRefreshRunnable;
import app.ui.listeners.TaskRewardClickListener;
import app.ui.listeners.TaskShareListener;
import app.ui.listeners.TaskWatchListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 各个任务页面
 */
public class TaskActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener, RewardVideoADListener, AdapterView.OnItemSelectedListener {

  /**
   * Holds the native ad view; onADLoaded fills it and onADClosed empties it.
   */
  public ViewGroup adContainer;
  /**
   * The last native ad view received; it is destroyed before being replaced and in onDestroy.
   */
  public NativeExpressADView nativeAdView;
  /**
   * When true, onADLoaded keeps the new view without adding or rendering it; onCreate starts it at
   * false.
   */
  public boolean adDisabled;
  public NativeExpressAD nativeAd;
  public RelativeLayout noBackLayout;
  public RelativeLayout toShareLayout;
  public RelativeLayout shareDoneLayout;
  public RelativeLayout praiseLayout;
  public RelativeLayout praiseDoneLayout;
  public SharedPreferences shareSp;
  public SharedPreferences praisePrefs;
  public SharedPreferences successPrefs;
  /**
   * Mirrors "share_text" in MyShare: 0 shows the share button, and 1 or more shows the done state.
   */
  public int shareCount;
  public TextView shareTipText;
  public TextView matterText;
  /**
   * Mirrors "praise_text" in MyPraise, using the same 0 versus 1-or-more rule.
   */
  public int praiseCount;
  public RelativeLayout watchLayout;
  public RelativeLayout watchDoneLayout;
  public SharedPreferences watchPrefs;
  /**
   * Mirrors "watch_text" in MyWatch, using the same 0 versus 1-or-more rule.
   */
  public int watchCount;
  public TextView shareText;
  public TextView praiseText;
  public TextView watchText;
  public RelativeLayout getLayout;
  public RelativeLayout getDoneLayout;
  /**
   * Mirrors "successed_text" in MySuccessed; updateSuccessState treats only the value 100 as
   * claimed.
   */
  public int successCount;
  public static final String TAG = "TaskActivity";
  /**
   * The no-argument Handler binds to the looper of the thread that constructs the activity, which
   * is the main thread; getHandler shares it with the listeners.
   */
  public Handler handler = new Handler();
  /**
   * Posted once, 5 s after onCreate.
   */
  public Runnable refreshRunnable = new TaskRefreshRunnable(this);
  public RewardVideoAD rewardVideoAd;
  /**
   * Cleared by loadRewardAd and set by onADLoad.
   */
  public boolean rewardLoaded;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the screen on for as long as this page is shown.
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getSupportActionBar().hide();//隐藏了标题栏
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) { //for new api versions.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    setContentView(R.layout.activity_task);
    adContainer = this.findViewById(R.id.container);
    adDisabled = false;
    // A NumberFormatException from ad setup is swallowed, which leaves nativeAd null and the page
    // without a native ad. The width of 380 uses automatic height, and loadAD(1) requests a single
    // ad.
    try {
      nativeAd = new NativeExpressAD(this, new ADSize(380, ADSize.AUTO_HEIGHT),
              "YOUR_NATIVE_POS_ID", this);
      nativeAd.loadAD(1);
    } catch (NumberFormatException e) {
    }
    handler.postDelayed(refreshRunnable, 5000);
    shareSp = getSharedPreferences("MyShare", MODE_PRIVATE);
    praisePrefs = getSharedPreferences("MyPraise", MODE_PRIVATE);
    watchPrefs = getSharedPreferences("MyWatch", MODE_PRIVATE);
    successPrefs=getSharedPreferences("MySuccessed",MODE_PRIVATE);
    noBackLayout = findViewById(R.id.no_back);
    toShareLayout = findViewById(R.id.to_share);
    shareDoneLayout = findViewById(R.id.to_share1);
    praiseLayout = findViewById(R.id.to_praise);
    praiseDoneLayout = findViewById(R.id.to_praise1);
    watchLayout = findViewById(R.id.to_watch);
    watchDoneLayout = findViewById(R.id.to_watch1);
    getLayout = findViewById(R.id.to_get);
    getDoneLayout = findViewById(R.id.to_get1);
    shareText = findViewById(R.id.tv_share);
    praiseText = findViewById(R.id.tv_praise);
    watchText = findViewById(R.id.tv_watch);
    shareTipText = findViewById(R.id.sharesuccesedtip);
    matterText = findViewById(R.id.text_taskmatter);

    // Each counter is read before its update call, because the update methods only look at the
    // fields. updateSuccessState runs last, so a claimed state of 100 overrides the row visibility
    // set before it.
    noBackLayout.setOnClickListener(new TaskFinishListener(this));//点击返回的事件监听
    matterText.setOnClickListener(new TaskMatterOpenListener(this));//点击观看任务说明
    toShareLayout.setOnClickListener(new TaskShareListener(this));//点击分享
    shareCount = shareSp.getInt("share_text", 0);//判断分享历史
    updateShareState();
    praiseLayout.setOnClickListener(new TaskPraiseListener(this));//点击去好评
    praiseCount = praisePrefs.getInt("praise_text", 0);
    updatePraiseState();
    watchLayout.setOnClickListener(new TaskWatchListener(this));//点击去观看视频
    watchCount = watchPrefs.getInt("watch_text", 0);
    updateWatchState();
    getLayout.setOnClickListener(new TaskRewardClickListener(this));//点击去领取
    successCount = successPrefs.getInt("successed_text", 0);
    updateSuccessState();
  }

  // 供监听类访问页面状态的方法
  public static int setPraiseCount(TaskActivity activity, int count) {
    activity.praiseCount = count;
    return count;
  }

  public static void refreshShareState(TaskActivity activity) {
    activity.updateShareState();
  }

  public static SharedPreferences getShareSp(TaskActivity activity) {
    return activity.shareSp;
  }

  public static int getPraiseCount(TaskActivity activity) {
    return activity.praiseCount;
  }

  /**
   * Post-increment: returns the old value, so a praiseCount of 0 returns 0 and leaves the field at
   * 1.
   */
  public static int incrementPraiseCount(TaskActivity activity) {
    return activity.praiseCount++;
  }

  public static SharedPreferences getPraisePrefs(TaskActivity activity) {
    return activity.praisePrefs;
  }

  public static int getWatchCount(TaskActivity activity) {
    return activity.watchCount;
  }

  /**
   * Same post-increment rule: the old watchCount is returned.
   */
  public static int incrementWatchCount(TaskActivity activity) {
    return activity.watchCount++;
  }

  public static SharedPreferences getWatchPrefs(TaskActivity activity) {
    return activity.watchPrefs;
  }

  public static void callResetAd(TaskActivity activity) {
    activity.resetAd();
  }

  public static RelativeLayout getGetLayout(TaskActivity activity) {
    return activity.getLayout;
  }

  public static RelativeLayout getGetDoneLayout(TaskActivity activity) {
    return activity.getDoneLayout;
  }

  public static SharedPreferences getSuccessPrefs(TaskActivity activity) {
    return activity.successPrefs;
  }

  /**
   * Re-reads the stored count. Calling refreshPraiseState afterwards brings the screen in line
   * with what a listener wrote to praisePrefs.
   */
  public static void reloadPraiseCount(TaskActivity activity) {
    activity.praiseCount = activity.praisePrefs.getInt("praise_text", 0);
  }

  public static void refreshPraiseState(TaskActivity activity) {
    activity.updatePraiseState();
  }

  public static void reloadWatchCount(TaskActivity activity) {
    activity.watchCount = activity.watchPrefs.getInt("watch_text", 0);
  }

  public static void refreshWatchState(TaskActivity activity) {
    activity.updateWatchState();
  }

  public static void reloadSuccessCount(TaskActivity activity) {
    activity.successCount = activity.successPrefs.getInt("successed_text", 0);
  }

  public static void refreshSuccessState(TaskActivity activity) {
    activity.updateSuccessState();
  }

  public static Handler getHandler(TaskActivity activity) {
    return activity.handler;
  }

  public static int getShareCount(TaskActivity activity) {
    return activity.shareCount;
  }

  public static int incrementShareCount(TaskActivity activity) {
    return activity.shareCount++;
  }

  public static void reloadShareCount(TaskActivity activity) {
    activity.shareCount = activity.shareSp.getInt("share_text", 0);
  }

  public static int setWatchCount(TaskActivity activity, int count) {
    activity.watchCount = count;
    return count;
  }

  public static int setShareCount(TaskActivity activity, int count) {
    activity.shareCount = count;
    return count;
  }

  //跳转到应用市场
  public static void openMarket(TaskActivity taskActivity) {
    Context context = taskActivity.getApplicationContext();
    Intent marketIntent = new Intent();
    marketIntent.setData(Uri.parse("market://details?id=android.browser"));
    PackageManager packageManager = context.getPackageManager();
    List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY);
    boolean hasInstallMarket = resolveInfoList.size() != 0;
    if (!hasInstallMarket) {
      Toast.makeText(taskActivity.getApplicationContext(), "您的手机没有安装应用市场", Toast.LENGTH_SHORT).show();
    } else {
      try {
        Uri uri = Uri.parse("market://details?id=" + taskActivity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK starts the store page in its own task. The resolveActivity check
        // skips startActivity when nothing accepts the URI, and any exception shows a toast
        // instead.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intent.resolveActivity(taskActivity.getApplicationContext().getPackageManager()) != null) { // 可以接收
          taskActivity.startActivity(intent);
        }
      } catch (Exception e) {
        Toast.makeText(taskActivity.getApplicationContext(), "手机没有安装应用市场", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * The volume checkbox state at the moment of the call decides whether the video starts with
   * sound. rewardLoaded is reset before loadAD so that only the coming onADLoad sets it.
   */
  public static void loadRewardAd(TaskActivity activity) {
    final String POS_ID = "YOUR_REWARD_POS_ID";
    CheckBox cb = activity.findViewById(R.id.volume_on_checkbox);
    boolean initVolumeOn = cb.isChecked();
    activity.rewardVideoAd = new RewardVideoAD(activity, POS_ID, activity, initVolumeOn);
    activity.rewardLoaded = false;
    activity.rewardVideoAd.loadAD();
  }

  public final void updateSuccessState() {
    // Only exactly 100 switches every task row to done and labels them 已领取. Any other value just
    // shows the claim button and leaves the other rows as their own update methods set them.
    if (successCount == 100) {
      getLayout.setVisibility(View.GONE);//领取按钮隐藏
      getDoneLayout.setVisibility(View.VISIBLE);//已经领取的按钮显示
      toShareLayout.setVisibility(View.GONE);//去分享的按钮去掉
      shareDoneLayout.setVisibility(View.VISIBLE);//已经分享的按钮显示
      praiseLayout.setVisibility(View.GONE);//去评价的按钮去掉
      praiseDoneLayout.setVisibility(View.VISIBLE);//已经评价的按钮显示
      watchLayout.setVisibility(View.GONE);
      watchDoneLayout.setVisibility(View.VISIBLE);
      shareText.setText("已领取");
      praiseText.setText("已领取");
      watchText.setText("已领取");
    } else {
      getLayout.setVisibility(View.VISIBLE);//领取按钮显示
      getDoneLayout.setVisibility(View.GONE);//已经领取的按钮隐藏
    }
  }


  public final void updateWatchState() {
    // 0 shows the pending row, and 1 or any larger count shows the done row. A negative count
    // matches no branch and leaves visibility unchanged.
    if (watchCount == 0) {
      watchLayout.setVisibility(View.VISIBLE);
      watchDoneLayout.setVisibility(View.GONE);
    } else if (watchCount == 1) {
      watchLayout.setVisibility(View.GONE);
      watchDoneLayout.setVisibility(View.VISIBLE);
    } else if (watchCount >= 2) {
      watchLayout.setVisibility(View.GONE);
      watchDoneLayout.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Applies the same mapping as updateWatchState to praiseCount.
   */
  public final void updatePraiseState() {
    if (praiseCount == 0) {
      praiseLayout.setVisibility(View.VISIBLE);
      praiseDoneLayout.setVisibility(View.GONE);
    } else if (praiseCount == 1) {
      praiseLayout.setVisibility(View.GONE);
      praiseDoneLayout.setVisibility(View.VISIBLE);
    } else if (praiseCount >= 2) {
      praiseLayout.setVisibility(View.GONE);
      praiseDoneLayout.setVisibility(View.VISIBLE);
    }
  }


  public final void updateShareState() {
    // Applies the same mapping to shareCount, and also sets the share tip text once the count is 1
    // or more.
    if (shareCount == 0) {
      toShareLayout.setVisibility(View.VISIBLE);
      shareDoneLayout.setVisibility(View.GONE);
    } else if (shareCount == 1) {
      toShareLayout.setVisibility(View.GONE);
      shareDoneLayout.setVisibility(View.VISIBLE);
      shareTipText.setText("分享任务完成,可领取奖励");
    } else if (shareCount >= 2) {
      toShareLayout.setVisibility(View.GONE);
      shareDoneLayout.setVisibility(View.VISIBLE);
      shareTipText.setText("分享任务完成,可领取奖励");
    }

  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the last native ad view; it is null if no ad ever loaded.
    if (nativeAdView != null) {
      nativeAdView.destroy();
    }
  }


  @Override
  public void onRenderSuccess(NativeExpressADView adView) {
  }

  @Override
  public void onRenderFail(NativeExpressADView adView) {
  }

  @Override
  public void onADExposure(NativeExpressADView adView) {

  }

  @Override
  public void onADClicked(NativeExpressADView adView) {

  }

  @Override
  public void onADClosed(NativeExpressADView adView) {
    // Closing the ad removes its view, leaving an empty container.
    if (adContainer != null && adContainer.getChildCount() > 0) {
      adContainer.removeAllViews();
    }
  }

  @Override
  public void onADLeftApplication(NativeExpressADView adView) {

  }

  @Override
  public void onADLoaded(List<NativeExpressADView> adList) {
    // The previous view is destroyed before the new one replaces it, and the container is made
    // visible and cleared so that only one ad shows. get(0) needs a non-empty list.
    if (nativeAdView != null) {
      nativeAdView.destroy();
    }
    if (adContainer.getVisibility() != View.VISIBLE) {
      adContainer.setVisibility(View.VISIBLE);
    }
    if (adContainer.getChildCount() > 0) {
      adContainer.removeAllViews();
    }

    nativeAdView = adList.get(0);

    // Even when ads are disabled, the new view stays in nativeAdView, so onDestroy still destroys
    // it.
    if (!adDisabled) {
      adContainer.addView(nativeAdView);
      nativeAdView.render();
    }
  }

  public final void resetAd() {
  }


  @Override
  public void onNoAD(com.qq.e.comm.util.AdError error) {
  }

  @Override
  public void onADExpose() {
    Log.i(TAG, "onADExpose");
  }

  @Override
  public void onADClose() {
    Log.i(TAG, "onADClose");

  }

  @Override
  public void onADClick() {
    Log.i(TAG, "onADClick clickUrl: ");
  }

  /**
   * Reward-video failures are only logged, with the SDK error code and message.
   */
  @Override
  public void onError(com.qq.e.comm.util.AdError error) {
    Log.i(TAG, String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
            error.getErrorCode(), error.getErrorMsg()));
  }

  @Override
  public void onADShow() {
    Log.i(TAG, "onADShow");
  }

  @Override
  public void onReward(Map<String, Object> map) {

  }

  @Override
  public void onADLoad() {

    // Shows the video right after it loads, unless it has already been shown or is no longer
    // valid.
    rewardLoaded = true;//广告加载成功
    if(rewardLoaded == true&&rewardVideoAd!=null&&!rewardVideoAd.hasShown()&&rewardVideoAd.isValid()){
      rewardVideoAd.showAD(TaskActivity.this);
    }
  }

  @Override
  public void onVideoCached() {
    // 视频缓存成功
    Log.i(TAG, "onVideoCached");
  }

  @Override
  public void onVideoComplete() {
    Log.i(TAG, "onVideoComplete");
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }

}
