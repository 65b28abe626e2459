/*
 * Edits one note, made of a title, content and creation time, and returns the edit to the caller
 * as extras on a result Intent. onCreate reads the "mode" extra. In mode 3 the fields are filled
 * from the passed record; otherwise they start empty and show the current time. Pressing back
 * calls setResultData, which puts a "mode" result of -1 (nothing to return), 0 (new note) or 1
 * (changed note) into resultIntent, then finishes with RESULT_OK. The screen also loads one native
 * express ad into its container, with this activity as the ad listener, and adDestroyed keeps a
 * late ad out of a destroyed screen. Save, delete and dialog actions are handed to listener
 * objects that reach the activity through static accessors.
 */
package com.talvalia.myhomeworkanswer.eays;

import app.util.FlagHelper;
import app.ui.dialog.ConfirmDialogHelper;
import app.listeners.ApplyEditClickListener;
import app.listeners.EditResultCallback;
import app.listeners.NoOpClickListener;
import app.listeners.NoOpSecondClickListener;
import app.listeners.SaveAndCloseClickListener;
import app.listeners.SaveAndFinishClickListener;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.myhomeworkanswer.R;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditActivity1 extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener {
    public EditText contentEdit;
    public TextView createTimeView;
    public EditText titleEdit;
    /**
     * The three originals stay empty unless the screen opens in mode 3. setResultData compares the
     * edited text against them.
     */
    public String originalContent ="";   //待修改的笔记内容
    public String originalTime = "";   //待修改的笔记创建时间
    public String originalTitle = "";   //待修改的笔记标题
    /**
     * Zero unless mode 3, and returned as "id" only with a mode 1 result.
     */
    public long recordId = 0;   //笔记的id
    /**
     * Only 3 (existing note) and 4 (new note) make setResultData fill resultIntent. Any other mode
     * leaves it without extras.
     */
    public int openMode= 0;    //获取启动模式
    /**
     * Read from the "tag" extra with 1 as default and passed back unchanged.
     */
    public int tag = 1;
    /**
     * One Intent is reused, so each setResultData call overwrites extras key by key and keeps keys
     * it does not set.
     */
    public Intent resultIntent = new Intent();   //返回的数据
    public RelativeLayout finishLayout;
    public RelativeLayout saveLayout;
    public RelativeLayout deleteButtonLayout;
    public RelativeLayout getPhotoLayout;
    public RelativeLayout getImageLayout;

    //广告
    public ViewGroup adContainer;
    public NativeExpressAD nativeExpressAD;
    public NativeExpressADView nativeAdView;// 当前被展示出的NativeExpressADView的引用
    /**
     * Set in onDestroy. onADLoaded checks it so an ad arriving after destruction is not added to
     * the container.
     */
    public boolean adDestroyed;

    /**
     * Read only by setResultData. When true, a mode 3 result counts as changed even if the title
     * and content match the originals.
     */
    public boolean edited = false;
    /**
     * A field initializer, so the time is taken when the activity object is constructed, before
     * onCreate.
     */
    public String createTimeText = formatCurrentTime();

    /**
     * Needed for setStatusBarColor further down.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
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

        setContentView(R.layout.activity_editconment1);

        //广告
        adContainer = findViewById(R.id.container);
        adDestroyed = false;
        // Requests one ad, 380 wide with automatic height, which arrives in onADLoaded. A
        // NumberFormatException from creating or loading the ad is caught and ignored, so the
        // editor still opens.
        try{
            // 创建广告对象
            nativeExpressAD = new NativeExpressAD(this, new ADSize((380), ADSize.AUTO_HEIGHT), "YOUR_AD_POSITION_ID", this);
            // 拉取广告
            nativeExpressAD.loadAD(1);
        }catch (NumberFormatException e){
        }


        contentEdit = findViewById(R.id.et);    //笔记内容
        titleEdit = findViewById(R.id.text_title);     //笔记标题
        deleteButtonLayout = findViewById(R.id.et_delete);
        createTimeView = findViewById(R.id.tv_creattime);
        getImageLayout = findViewById(R.id.re_getimg);   //识别图片所在的布局
        getPhotoLayout = findViewById(R.id.re_getphpto);  //插入图片所在的布局

        titleEdit.setFocusable(true);
        titleEdit.setFocusableInTouchMode(true);
        // Focus goes to the title and the keyboard is kept open, so typing can start at once.
        titleEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        saveLayout = findViewById(R.id.save_text);
        finishLayout = findViewById(R.id.finish_back);

        //添加出创建时间
        createTimeView.setText(createTimeText);

        finishLayout.setOnClickListener(new SaveAndFinishClickListener(this));
        saveLayout.setOnClickListener(new SaveAndCloseClickListener(this));

        getImageLayout.setOnClickListener(new NoOpClickListener(this));    //识别图片所在的布局
        getPhotoLayout.setOnClickListener(new NoOpSecondClickListener(this));       //插入图片的布局

        //状态栏设为白色
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        this.getWindow().setStatusBarColor(Color.WHITE);

        //获取启动模式和其他传递的信息
        Intent intent = getIntent();
        openMode = intent.getIntExtra("mode", 0);
        Log.d("test", "点击了+号，openMode是"+openMode);
        tag = intent.getIntExtra("tag", 1);
        // Mode 3 loads the record from extras and places each cursor at the end of its text. It
        // shows the stored time instead of the current one.
        if(openMode == 3) {    //点击item进来
            recordId = intent.getLongExtra("id", 0);
            originalContent = intent.getStringExtra("content");
            originalTime = intent.getStringExtra("time");
            originalTitle = intent.getStringExtra("title");
            contentEdit.setText(originalContent);
            contentEdit.setSelection(originalContent.length());
            Log.d("test", "点击了item，openMode是"+openMode+"获取了传回来的数据");
            titleEdit.setText(originalTitle);
            titleEdit.setSelection(originalTitle.length());
            createTimeView.setText(originalTime);
        }

        deleteButtonLayout.setOnClickListener(new ApplyEditClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home is consumed. Back builds the result and finishes with RESULT_OK even for mode -1,
        // so the "mode" extra, not the result code, tells whether anything changed.
        if (keyCode == KeyEvent.KEYCODE_HOME) return true;
        else if(keyCode == KeyEvent.KEYCODE_BACK){
            setResultData();
            setResult(RESULT_OK,resultIntent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the view is released, so a later onADLoaded skips adding.
        adDestroyed = true;
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
    }
    /*----------------广告回调方法-------------------*/
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Releases any ad view shown before and empties the container. The list must hold at least
        // one view, since its first entry is taken.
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
        // After onDestroy the new view is kept in the field but neither added nor rendered.
        if (!adDestroyed) {
            adContainer.addView(nativeAdView);
            nativeAdView.render();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        // 广告渲染成功回调
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        // 广告渲染异常回调
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        // 广告曝光回调
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        // 广告点击回调
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        // 广告关闭回调
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        // 广告点击离开应用回调
    }

    @Override
    public void onNoAD(AdError e) {
        // 广告加载失败回调
    }
    /*-------------------功能方法---------------------*/
    public String formatCurrentTime(){
        // Calendar numbers days 1 (Sunday) to 7 (Saturday), and both values come from the same
        // moment, so date and weekday agree. For a Monday the result is the formatted date and
        // time, seven spaces, then 星期一.
        Calendar cal = Calendar.getInstance();
        Date date = new Date();

        String dateString;
        String dayOfTheWeek = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        cal.setTime(new Date(date.getTime()));
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 1) {
            dayOfTheWeek = "       星期日";
        }  else if (dayOfWeek == 2) {
            dayOfTheWeek = "       星期一";
        } else if (dayOfWeek == 3) {
            dayOfTheWeek = "       星期二";
        } else if (dayOfWeek == 4) {
            dayOfTheWeek = "       星期三";
        } else if (dayOfWeek == 5) {
            dayOfTheWeek = "       星期四";
        } else if (dayOfWeek == 6) {
            dayOfTheWeek = "       星期五";
        } else if (dayOfWeek == 7) {
            dayOfTheWeek = "       星期六";
        }
        dateString = df.format(date)+dayOfTheWeek;
        return dateString;
    }

    public final void showDeleteDialog() {
        // The user's answer to the confirm dialog is handled by EditResultCallback, which is given
        // this activity.
        new ConfirmDialogHelper().showConfirm(this, "提示：", "确定删除此条记录内容吗?",
                new EditResultCallback(this));
    }

    //修改或添加笔记的结果数据
    public void setResultData(){
        Log.d("test", "在JudgeUpOrNew中 openMode 是"+openMode);
        // For a new note, an empty title and empty content give mode -1 with no note data.
        // Otherwise mode 0 carries content, time, title and tag.
        if(openMode == 4){
            if(contentEdit.getText().toString().length()==0 && titleEdit.getText().toString().length()==0){
                resultIntent.putExtra("mode", -1);
            }else {
                //传递数据
                resultIntent.putExtra("content", contentEdit.getText().toString());
                resultIntent.putExtra("time", createTimeView.getText().toString());
                resultIntent.putExtra("title", titleEdit.getText().toString());
                resultIntent.putExtra("tag", tag);
                resultIntent.putExtra("mode", 0);

                Log.d("test","执行了新建记事内容，并把数据返回了");
            }

        }else if(openMode == 3) {   //点击item进来
            // For an existing note, an unchanged title and content with edited false give mode -1.
            // Any change gives mode 1 with the same fields plus the record id.
            if(contentEdit.getText().toString().equals(originalContent) && edited == false
                    && titleEdit.getText().toString().equals(originalTitle)) {  //内容和标题都未改变
                resultIntent.putExtra("mode", -1);
            }else {
                //传递数据
                resultIntent.putExtra("content", contentEdit.getText().toString());
                resultIntent.putExtra("time", createTimeView.getText().toString());
                resultIntent.putExtra("title", titleEdit.getText().toString());
                resultIntent.putExtra("id", recordId);
                resultIntent.putExtra("tag", tag);
                resultIntent.putExtra("mode", 1);

                Log.d("test","执行了修改记事，并把数据返回了");
            }
        }
    }

    /**
     * Static accessors let the listener classes read the mode and id and open the delete dialog.
     */
    public static int getOpenMode(EditActivity1 editActivity1){
        return editActivity1.openMode;
    }

    public static long getRecordId(EditActivity1 editActivity1){
        return editActivity1.recordId;
    }

    public static void confirmDelete(EditActivity1 editActivity1){
        editActivity1.showDeleteDialog();
    }
}
