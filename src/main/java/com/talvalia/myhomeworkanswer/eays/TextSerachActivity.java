/*
 * Text search screen where the user types or pastes a question and starts a search. The back,
 * search and paste actions are handled by listener objects that are given this activity. It also
 * loads one native express ad into its container, with this activity as the ad listener.
 * onADLoaded replaces any ad shown and adds the new one only while adDestroyed is false. onDestroy
 * sets that flag and releases the shown view.
 */
package com.talvalia.myhomeworkanswer.eays;

import app.util.FlagHelper;
import app.listeners.AnswerSearchClickListener;
import app.listeners.FinishSearchClickListener;
import app.listeners.PasteClickListener;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.myhomeworkanswer.R;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class TextSerachActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener {

    public EditText inputEdit;
    public RelativeLayout backLayout;
    public LinearLayout searchLayout;
    public RelativeLayout pasteLayout;

    //广告
    public NativeExpressADView adView;
    public NativeExpressAD nativeExpressAD;
    /**
     * Set in onDestroy and checked in onADLoaded.
     */
    public boolean adDestroyed;
    public ViewGroup adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        ActionBar actionBar=getSupportActionBar();
        if (actionBar !=null){
            actionBar.hide();
        }

        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_textsearch);

        //广告
        adContainer = findViewById(R.id.container);
        adDestroyed = false;
        // Requests one ad, 380 wide with automatic height, for onADLoaded. A NumberFormatException
        // during setup is caught and ignored, so the screen still opens.
        try{
            // 创建广告对象
            nativeExpressAD = new NativeExpressAD(this, new ADSize((380), ADSize.AUTO_HEIGHT), "YOUR_AD_POSITION_ID", this);
            // 拉取广告
            nativeExpressAD.loadAD(1);
        }catch (NumberFormatException e){
        }

        inputEdit = findViewById(R.id.et_input_content);
        backLayout = findViewById(R.id.textsearch_back);
        searchLayout = findViewById(R.id.serach);
        pasteLayout = findViewById(R.id.textsearch_paste);

        backLayout.setOnClickListener(new FinishSearchClickListener(this));

        searchLayout.setOnClickListener(new AnswerSearchClickListener(this));

        pasteLayout.setOnClickListener(new PasteClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shown ad view together with the activity; an ad that loads later is not shown.
        adDestroyed = true;
        if (adView != null) {
            adView.destroy();
        }
    }

    /*----------------广告回调方法--------------------*/
    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Releases the previous view and empties the container first. The first list entry is
        // used, so the list must not be empty.
        if (adView != null) {
            adView.destroy();
        }
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        adView = list.get(0);
        // After onDestroy the view is stored but never added or rendered.
        if (!adDestroyed) {
            adContainer.addView(adView);
            adView.render();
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
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Removes the closed ad from the container. adView keeps its reference until the next load
        // or onDestroy.
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Static accessor through which the listener classes reach the input field.
     */
    public static EditText getInputEdit(TextSerachActivity textSerachActivity){
        return textSerachActivity.inputEdit;
    }
}
