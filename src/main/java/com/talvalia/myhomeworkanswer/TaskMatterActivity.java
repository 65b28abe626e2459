/*
 * Shows a task settings screen with a back button, an on/off switch and one native express ad
 * loaded at creation. onCreate reads the share and praise counters and the switch state from
 * shared preferences. It then passes this activity to the listener classes that handle the back
 * image and the switch. The ad SDK calls back into this activity as its listener: onADLoaded swaps
 * the returned view into the container, onADClosed empties the container, and onDestroy releases
 * the current view. Static getters expose the counters, the CacheUtils instance and the success
 * preferences to any code holding the activity.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.ui.dialog.CacheUtils;
import app.ui.listeners.TaskMatterCheckedListener;
import app.ui.listeners.TaskMatterCloseListener;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class TaskMatterActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener {

    public ImageView backImage;
    public Switch taskSwitch;
    /**
     * Read in onCreate from the "MyShare" file under "share_text"; 0 when that key has never been
     * written.
     */
    public int shareText;
    /**
     * Read in onCreate from the "MyPraise" file under "praise_text"; 0 when the key is absent.
     */
    public int praiseText;
    public SharedPreferences sharePrefs;
    public SharedPreferences praisePrefs;
    /**
     * Handle to the "MySuccessed" preferences file, opened in onCreate and returned by
     * getSuccessPrefs.
     */
    public SharedPreferences successPrefs;
    public CacheUtils taskHelper;

    /**
     * Checked by onADLoaded: while this is true, a loaded ad view is kept in adView but is neither
     * attached to the container nor rendered.
     */
    public boolean adPaused;
    public ViewGroup adContainer;
    /**
     * The ad view this activity currently owns; it is destroyed before a replacement is stored,
     * and again in onDestroy.
     */
    public NativeExpressADView adView;
    public NativeExpressAD nativeAd;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();    //隐藏顶部标题
        }
        // The light status bar flag is applied only on API levels above 23.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_taskmatter);


        successPrefs = getSharedPreferences("MySuccessed",MODE_PRIVATE);

        adContainer = findViewById(R.id.container);
        adPaused = false;


        try{
            // Requests a single ad 380 wide, with the SDK choosing the height; the result arrives
            // later in onADLoaded or onNoAD, because this activity is the listener.
            nativeAd = new NativeExpressAD(this, new ADSize(380, ADSize.AUTO_HEIGHT),
                    "YOUR_POS_ID", this);
            nativeAd.loadAD(1);
        }catch (NumberFormatException e){}

        sharePrefs = getSharedPreferences("MyShare", MODE_PRIVATE);
        praisePrefs = getSharedPreferences("MyPraise", MODE_PRIVATE);
        shareText = sharePrefs.getInt("share_text", 0);
        praiseText = praisePrefs.getInt("praise_text", 0);

        backImage = findViewById(R.id.img_back);
        taskSwitch = findViewById(R.id.switch_task);

        backImage.setOnClickListener(new TaskMatterCloseListener(TaskMatterActivity.this));


        // getInstance is called with this activity as context, and the result is kept so
        // getTaskHelper can return it.
        taskHelper = taskHelper.getInstance(TaskMatterActivity.this);
        SharedPreferences openSwitch = PreferenceManager.getDefaultSharedPreferences(TaskMatterActivity.this);
        // Defaults to true, so the switch starts checked until "taskopen" is stored in the default
        // preferences.
        Boolean taskOpen = openSwitch.getBoolean("taskopen",true);
        Log.i("OPEN===",""+taskOpen);
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire TaskMatterCheckedListener.
        taskSwitch.setChecked(taskOpen);

        taskSwitch.setOnCheckedChangeListener(new TaskMatterCheckedListener(TaskMatterActivity.this));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView stays null when no ad was ever loaded, hence the check.
        if(adView != null){
            adView.destroy();
        }
    }


    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previous view is destroyed before it is replaced, so only the newest ad view stays
        // alive.
        if(adView != null){
            adView.destroy();
        }
        // The container is forced visible and emptied, so the new ad ends up as its only child.
        if(adContainer.getVisibility() != View.VISIBLE){
            adContainer.setVisibility(View.VISIBLE);
        }
        if(adContainer.getChildCount() > 0){
            adContainer.removeAllViews();
        }
        // loadAD(1) asked for one ad, so only the first element is used.
        adView = list.get(0);
        if(!adPaused){
            adContainer.addView(adView);
            adView.render();
        }
    }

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
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Clears the container when the ad is closed; adView itself is released later, in
        // onDestroy or on the next load.
        if(adContainer != null && adContainer.getChildCount() > 0 ){
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Static accessors read fields of the given activity; the counters hold the values read in
     * onCreate.
     */
    public static int getShareText(TaskMatterActivity share) {
        return (share.shareText);
    }

    public static int getPraiseText(TaskMatterActivity praise) {
        return (praise.praiseText);
    }

    public static CacheUtils getTaskHelper(TaskMatterActivity taskHelper) {
        return (taskHelper.taskHelper);
    }

    public static SharedPreferences getSuccessPrefs(TaskMatterActivity successed) {
        return (successed.successPrefs);
    }

}
