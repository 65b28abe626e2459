/*
 * Draws a stroked ring from its constructor values: a full light-grey track, then an arc from the
 * top for the share that remains. The share comes from setProgress's progress/max or, after
 * setCleanMode, from elapsed uptime. In auto mode onDraw schedules its own redraw each second
 * until the arc reaches zero, and reset leaves auto mode and fills the ring again.
 */
package app.focus.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

/**
 * The ring behind the timer: a grey track and, over it, the share still to go. In auto mode
 * (setCleanMode) the ring empties by itself over the given seconds; otherwise it shows the value
 * given to setProgress.
 */
public class RingView extends View {
    /**
     * True between setCleanMode and reset; while it is set, onDraw ignores progress and max.
     */
    public boolean autoMode;
    /**
     * The exact measured size in pixels; onMeasure ignores the parent's constraints.
     */
    public int ringWidth;
    public int ringHeight;
    public int spacing;
    public int offset;
    public boolean running;
    public boolean clockwise;
    /**
     * progress and max start equal, so a new view draws a full ring.
     */
    public float progress = 1;
    public float max = 1;
    /**
     * Uptime in milliseconds at which auto mode started.
     */
    public long startTime;
    public int seconds;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();

    /** spacing is the ring's stroke width and offset its inset from the view's edge. */
    public RingView(Context context, int width, int height, int spacing, int offset, boolean running, boolean clockwise) {
        super(context);
        this.spacing = spacing;
        this.offset = offset;
        this.running = running;
        this.clockwise = clockwise;
        // setSize stores the size and requests a new layout, so onMeasure picks it up.
        setSize(width, height);
    }

    public void setSize(int width, int height) {
        ringWidth = width;
        ringHeight = height;
        requestLayout();
    }

    /** Stops auto mode and shows a full ring. */
    public void reset() {
        autoMode = false;
        // Passing max for both values makes the share exactly 1, whatever max currently is.
        setProgress(max, max);
    }

    /** Auto mode: the ring empties from now on over the given seconds. */
    public void setCleanMode(int seconds) {
        this.seconds = seconds;
        // uptimeMillis stops during deep sleep, so that time doesn't count against the ring.
        startTime = SystemClock.uptimeMillis();
        autoMode = true;
        invalidate();
    }

    public void setProgress(float progress, float max) {
        // The values are kept but not drawn while auto mode is on.
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(ringWidth, ringHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A max of zero or less gives an empty ring instead of a division by zero.
        float share = max > 0 ? progress / max : 0;
        if (autoMode) {
            // Example: with seconds 60 and 15 s elapsed, the share is 1 − 15000/60000 = 0.75, a
            // 270° arc. Seconds of 0 or less give an empty ring.
            share = seconds > 0 ? 1 - (SystemClock.uptimeMillis() - startTime) / (seconds * 1000f) : 0;
            if (share > 0) {
                // A redraw is queued each second only while some ring is left, so the loop ends by
                // itself at zero.
                postInvalidateDelayed(1000);
            }
        }
        // Clamps the share to 0..1, covering an overdue countdown's negative share or a progress
        // above max.
        share = Math.max(0, Math.min(1, share));
        // The stroke is centred on the oval's path, so half its width falls inward: offset 4 and
        // spacing 10 put the path 9 px in from each edge.
        float inset = offset + spacing / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(spacing);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(bounds, paint);
        paint.setColor(0xFF00BCD4);
        // The arc starts at −90°, the top. Clockwise gives a positive sweep, otherwise the same
        // share is drawn anticlockwise; a share of 0.75 gives 270° or −270°.
        canvas.drawArc(bounds, -90, (clockwise ? 360 : -360) * share, false, paint);
    }
}
