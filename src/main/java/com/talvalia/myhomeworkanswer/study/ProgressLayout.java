/*
 * Stacks a ring view and a countdown timer view, both centred, inside a frame whose size, ring
 * spacing, offset and flags come from styled attributes, with dp-based defaults where an attribute
 * is missing. The constructor builds both children once. The start methods prepare the ring and
 * then start the timer's countdown. The timer's completion is forwarded to whatever listener the
 * completeListener field holds at the moment it fires. updateProgress instead drives the ring and
 * the timer value by hand.
 */
package com.talvalia.myhomeworkanswer.study;

import app.common.ui.util.DensityUtil;
import app.focus.core.Styleable;
import app.focus.core.widget.RingView;
import app.focus.core.widget.TimerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProgressLayout extends FrameLayout {

    public RingView ringView;
    public TimerView timerView;
    public int width;
    public int height;
    public int spacing;
    public int offset;
    public boolean running;
    public boolean clockwise;
    public OnCompleteListener completeListener;

    public ProgressLayout(@NonNull Context context) {
        this(context, null);
    }

    public ProgressLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ProgressLayout);
        // Width is read with getDimensionPixelSize, which rounds, while the other dimensions use
        // getDimensionPixelOffset, which truncates.
        width = typedArray.getDimensionPixelSize(6, DensityUtil.dp2px(328.0F, getContext()));
        height = typedArray.getDimensionPixelOffset(2, DensityUtil.dp2px(328.0F, getContext()));
        spacing = typedArray.getDimensionPixelOffset(5, DensityUtil.dp2px(10.0F, getContext()));
        offset = typedArray.getDimensionPixelOffset(0, DensityUtil.dp2px(13.0F, getContext()));
        running = typedArray.getBoolean(1, false);
        clockwise = typedArray.getBoolean(4, false);
        typedArray.recycle(); // 释放TypedArray对象
        // The ring is built from the values just read, so later changes to these fields do not
        // reach it.
        setMeasuredDimension(width, height);
        ringView = new RingView(getContext(), width, height, spacing, offset, running, clockwise);
        ringView.setSize(width,height);
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        ringView.setLayoutParams(layoutParams);
        timerView = new TimerView(getContext());
        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        timerView.setLayoutParams(layoutParams2);
        // The timer is added after the ring, so the frame draws it over the ring.
        addView(ringView);
        addView(timerView);
    }


    /**
     * Uses the ring's reset and leaves the stored listener untouched. The lambda reads
     * completeListener only when the timer finishes, so a listener set right after this call is
     * still the one notified.
     */
    @SuppressLint("NewApi")
    public void startProgress(int second, int startColor) {
        ringView.reset();
        timerView.startCountdown(second, startColor);
        timerView.setOnTimerCompleteListener(() -> {
            if (completeListener != null) {
                completeListener.onComplete();
            }
        });
    }

    /**
     * Stores the listener and marks the layout running before the countdown starts, then puts the
     * ring into its timed mode for the same number of seconds.
     */
    @SuppressLint("NewApi")
    public void startProgressWithListener(int second, OnCompleteListener completeListener) {
        this.running = true;
        this.completeListener = completeListener;
        ringView.setCleanMode(second);
        timerView.startCountdown(second, 56544);
        timerView.setOnTimerCompleteListener(() -> {
            // 定时器完成时的回调逻辑
            if (ProgressLayout.this.completeListener != null) {
                ProgressLayout.this.completeListener.onComplete();
            }
        });
    }

    /**
     * Falls back to 0 when there is no timer view.
     */
    public int getCurrentValue() {
        if (timerView != null) {
            return timerView.getCurrentValue();
        }
        return 0;
    }

    /**
     * The parent measure runs first so the children are still measured. The frame's own size is
     * then pinned to the configured width and height, whatever the parent's specs allow.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Turns off the ring's automatic mode so the given progress is shown. The timer gets the
     * progress truncated toward zero, so 12.7 shows as 12.
     */
    @SuppressLint("NewApi")
    public void updateProgress(float progress, float maximum) {
        ringView.autoMode = false;
        ringView.setProgress(progress, maximum);
        timerView.updateValue((int) progress, 4658);
    }

    /**
     * Callback run once the timer view reports that its countdown is complete.
     */
    public interface OnCompleteListener {
        void onComplete();
    }

    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;  // 设置监听器
    }
}
