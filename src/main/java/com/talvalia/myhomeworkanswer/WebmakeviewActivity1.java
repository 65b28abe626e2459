/*
 * Shows a feedback screen with a text box, two clickable layouts and one native express ad loaded
 * at creation. The back layout and the refresh layout each get a listener object that receives
 * this activity. submitFeedback shows a loading dialog and rejects empty input with a toast;
 * otherwise it runs SubmitSuccessRunnable one second later. The dialog is exposed through
 * getLoadingDialog. onADLoaded puts the single returned ad view into the container, onADClosed
 * empties the container, and onDestroy releases the view.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.ui.dialog.LoadingDialog;
import app.ui.listeners.SubmitSuccessRunnable;
import app.ui.listeners.WebmakeviewCloseListener2;
import app.ui.listeners.WebmakeviewRefreshListener;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class WebmakeviewActivity1 extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener {

    public RelativeLayout backLayout;
    public EditText feedbackEdit;
    public RelativeLayout webBackLayout;
    /**
     * A new dialog is created on each submitFeedback call; getLoadingDialog returns the most
     * recent one.
     */
    public LoadingDialog loadingDialog;


    /**
     * While this is true, onADLoaded keeps the new view in adView without attaching or rendering
     * it.
     */
    public boolean adPaused;
    public ViewGroup adContainer;
    public NativeExpressADView adView;
    public NativeExpressAD nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();    //隐藏顶部标题
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_makeview1);
        backLayout = findViewById(R.id.web_makeview_back);
        feedbackEdit = findViewById(R.id.re_edit_text);
        webBackLayout = findViewById(R.id.re_web_back);
        webBackLayout.setOnClickListener(new WebmakeviewRefreshListener(this));

        backLayout.setOnClickListener(new WebmakeviewCloseListener2(this));

        adContainer = findViewById(R.id.container);
        adPaused = false;


        try{
            // A MATCH_PARENT width lets the ad span the container's width; one ad is requested and
            // delivered to onADLoaded.
            nativeAd = new NativeExpressAD(this, new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ADSize.AUTO_HEIGHT),
                    "YOUR_POS_ID", this);
            nativeAd.loadAD(1);
        }catch (NumberFormatException e){}

    }

    public void submitFeedback(){
        // The dialog is shown before the input is checked, so the empty branch has to dismiss it
        // again.
        loadingDialog = new LoadingDialog(WebmakeviewActivity1.this,R.style.CustomDialog1);
        loadingDialog.show();
        String contentStr = feedbackEdit.getText().toString();
        // Only an exactly empty string is rejected; text of only spaces goes to the delayed
        // branch.
        if (contentStr.equals("")){
            loadingDialog.dismiss();
            // The toast says there is no feedback content.
            Toast.makeText(WebmakeviewActivity1.this,"没有反馈内容",Toast.LENGTH_SHORT).show();
        }else{
            // The Handler is bound to the calling thread's looper, so the runnable runs on that
            // thread after 1000 ms; the dialog is left showing in this branch.
            Handler handler = new Handler();
            handler.postDelayed(new SubmitSuccessRunnable(WebmakeviewActivity1.this),1000);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adView != null){
            adView.destroy();
        }
    }


    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Destroys the old view first, so only the newest ad view stays alive.
        if(adView != null){
            adView.destroy();
        }
        if(adContainer.getVisibility() != View.VISIBLE){
            adContainer.setVisibility(View.VISIBLE);
        }
        if(adContainer.getChildCount() > 0){
            adContainer.removeAllViews();
        }
        // loadAD(1) requested one ad, so the first element is taken.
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
        // Removes the ad from the container when it is closed; adView is released later, in
        // onDestroy.
        if(adContainer != null && adContainer.getChildCount() > 0 ){
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Returns the dialog from the latest submitFeedback call, or null before the first call.
     */
    public static LoadingDialog getLoadingDialog(WebmakeviewActivity1 activity) {
        return activity.loadingDialog;
    }

}
