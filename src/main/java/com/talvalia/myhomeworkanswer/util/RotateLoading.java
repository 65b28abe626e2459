/*
 * A custom view that draws nothing until start() is called, then draws a 270-degree arc twice per
 * frame: first a translucent black copy shifted down and right by the shadow offset, then the arc
 * in its own color. Each draw turns the start angle by 10 degrees and schedules the next draw 16
 * ms later, so the arc keeps spinning.
 */
package com.talvalia.myhomeworkanswer.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc with a shadow, shown by the loading dialog while it runs.
 */
public class RotateLoading extends View {

    /**
     * One paint serves both arcs; only its color changes between them.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int shadowOffset;
    /**
     * White unless setColor is called.
     */
    private int color = Color.WHITE;
    private float angle;
    private boolean started;

    /**
     * The only constructor takes an attribute set, the one layout inflation calls.
     */
    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // STROKE with a round cap draws the arc as a rounded line rather than a filled wedge.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The stroke width also widens the inset in onDraw, which keeps the arc inside the view.
     */
    public void setWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setShadowOffset(int shadowOffset) {
        this.shadowOffset = shadowOffset;
    }

    /**
     * Setting started makes onDraw begin drawing, and invalidate asks for the first frame.
     */
    public void start() {
        started = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) {
            return;
        }
        // The stroke is centred on the bounds, so insetting by the full width plus the offset
        // leaves room for the shadow: width 10, offset 4 and a 100-pixel view give bounds from 14
        // to 86, the shadow from 18 to 90, and a stroke reaching at most 95.
        float inset = paint.getStrokeWidth() + shadowOffset;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.argb(80, 0, 0, 0));
        // The shadow is drawn at shifted bounds, and the shift is undone so that the main arc sits
        // at the unshifted bounds.
        bounds.offset(shadowOffset, shadowOffset);
        canvas.drawArc(bounds, angle, 270, false, paint);
        bounds.offset(-shadowOffset, -shadowOffset);
        paint.setColor(color);
        canvas.drawArc(bounds, angle, 270, false, paint);
        // The angle wraps at 360: from 350, adding 10 gives 0.
        angle = (angle + 10) % 360;
        // Each frame schedules the next one about 60 times a second; started is never cleared in
        // this class, so the loop runs for as long as the view keeps being drawn.
        postInvalidateDelayed(16);
    }
}
