/*
 * Runs a focus screen built around a ProgressLayout, with a panel of start, short-rest and
 * long-rest buttons. Tapping the container slides that panel in or out. The start button begins a
 * one-hour countdown, and the two rest buttons begin 20-second ones. Helper listeners and the
 * handler callback receive this activity, and they reach its fields through the static accessors.
 * onCreate must run first, because every handler here uses the views it looks up.
 */
package com.talvalia.myhomeworkanswer.study;

import app.base.ui.util.StatusBarUtil;
import app.focus.core.widget.FocusCompleteListener;
import app.focus.core.widget.LongRestCompleteListener;
import app.focus.core.widget.ProgressHandlerCallback;
import app.focus.core.widget.ShortRestCompleteListener;
import app.focus.core.widget.ToggleClickListener;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.myhomeworkanswer.R;

import java.util.Random;

public class StudyFocusActivity extends AppCompatActivity implements View.OnClickListener {
    public Random random = new Random();
    /**
     * Messages are processed by a callback that holds this activity.
     */
    public Handler handler = new Handler(new ProgressHandlerCallback(this));
    public FrameLayout container;
    public ProgressLayout progressLayout;
    public LinearLayout buttonContainer;
    public TextView toggleText;
    public Button startButton;
    public Button shortButton;
    public Button longButton;
    public float ratio;
    public boolean panelVisible = false; // 当前面板状态

    /**
     * Static accessors give the helper classes that take this activity access to its start button,
     * handler, random source and progress layout.
     */
    public static Button startButtonOf(StudyFocusActivity activity) {
        return activity.startButton;
    }

    public static Handler handlerOf(StudyFocusActivity activity) {
        return activity.handler;
    }

    public static Random randomOf(StudyFocusActivity activity) {
        return activity.random;
    }

    public static ProgressLayout progressLayoutOf(StudyFocusActivity activity) {
        return activity.progressLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every new touch makes the start button visible again before the event reaches any view.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            startButton.setVisibility(View.VISIBLE);
        }
        return super.dispatchTouchEvent(motionEvent);
    }
    @Override
    public void onClick(View view) {
        // Each button id picks a duration and a completion listener; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_2:
                toggleText.performClick();  // 模拟点击 toggleText
                // Drops every pending message and callback on the handler, so that nothing
                // scheduled earlier acts on the new session.
                handler.removeCallbacksAndMessages(null);
                // 60 * 60 = 3600 seconds, a one-hour focus session.
                progressLayout.startProgressWithListener(60 * 60, new FocusCompleteListener(this));
                return;
            case R.id.btn_3:
                progressLayout.startProgress(20, 78648);
                // Setting the listener after starting still works, because ProgressLayout reads
                // its listener field only when the timer finishes.
                progressLayout.setOnCompleteListener(new ShortRestCompleteListener(this));
                return;
            case R.id.btn_4:
                progressLayout.startProgress(20, 56544);
                progressLayout.setOnCompleteListener(new LongRestCompleteListener(this));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        StatusBarUtil.setWindowFlags(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The light status bar flag is applied from API 23, where it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setSystemUiFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_focus);
        container = findViewById(R.id.mContainer);
        progressLayout = findViewById(R.id.mProgress);
        startButton = findViewById(R.id.btn_2);
        shortButton = findViewById(R.id.btn_3);
        longButton = findViewById(R.id.btn_4);
        buttonContainer = findViewById(R.id.mBtnContainer);
        toggleText = findViewById(R.id.btn_1);
        // The panel flag starts false, so this first call slides the buttons to their resting
        // place, lifts and shrinks the progress view, and sets the flag to true.
        togglePanel();

        container.setOnClickListener(view -> {togglePanel(); // 点击容器切换面板
        });
        startButton.setOnClickListener(this);
        shortButton.setOnClickListener(this);
        longButton.setOnClickListener(this);
        toggleText.setOnClickListener(new ToggleClickListener(this));
    }
    /**
     * Each call flips panelVisible. When the flag is true, the buttons slide down by 700 and the
     * progress view returns to its place at full size. When it is false, the buttons slide back to
     * 0 and the progress view rises by 300 and scales to 0.9. Each animation lasts 150 ms.
     */
    public final void togglePanel() {
        if (panelVisible) {
            // 收起按钮
            buttonContainer.animate().translationY(700).setDuration(150).withLayer().start();
            // The container stays visible while hidden; only its translation moves it away.
            buttonContainer.setVisibility(View.VISIBLE);

            // ProgressLayout 的额外动画
            progressLayout.animate()
                    .translationY(0) // 收起时复位
                    .setDuration(150)
                    .scaleX(1f) // 恢复原始大小
                    .scaleY(1f)
                    .withLayer()
                    .start();
        } else {
            // 展开按钮
            buttonContainer.animate().translationY(0).setDuration(150).withLayer().start();

            // ProgressLayout 的额外动画
            progressLayout.animate()
                    .translationY(-300) // 自定义 Y 轴位移
                    .scaleX(0.9f)       // 自定义缩放
                    .scaleY(0.9f)
                    .setDuration(150)  // 动画时长
                    .withLayer()       // 提升性能
                    .start();
        }
        panelVisible = !panelVisible; // 切换面板状态
    }
}
