/*
 * Shows a seconds counter as mm:ss in a centred TextView and counts it down on a main-looper
 * Handler. Each tick is posted for an absolute uptime one second after the previous deadline, so a
 * tick that runs late doesn't push back the ones after it. At zero the chain stops, and the
 * listener is called if one is set.
 */
package app.focus.core.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * The countdown in the ring's centre, shown as mm:ss. It ticks once a second on the main looper,
 * each tick timed from the start so that late ticks don't add up, and tells its listener when it
 * reaches zero.
 */
public class TimerView extends TextView {

    public interface OnTimerCompleteListener {
        void onTimerComplete();
    }

    /**
     * Seconds left; show prints this value.
     */
    public int current;
    /**
     * Uptime in milliseconds at which the pending tick is due.
     */
    public long deadline;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public OnTimerCompleteListener completeListener;
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            current--;
            show();
            if (current > 0) {
                // Example: started at uptime 0 with 3, the ticks fall at 1000, 2000 and 3000
                // showing 2, 1 and 0, and the listener runs on the last one.
                deadline += 1000;
                handler.postAtTime(this, deadline);
            } else if (completeListener != null) {
                completeListener.onTimerComplete();
            }
        }
    };

    public TimerView(Context context) {
        super(context);
        setTextSize(44);
        setGravity(Gravity.CENTER);
        show();
    }

    /** Counts down from seconds; color is an RGB value, drawn opaque. */
    public void startCountdown(int seconds, int color) {
        // Removing any pending tick first keeps a restart from running two chains at once.
        handler.removeCallbacks(tick);
        updateValue(seconds, color);
        deadline = SystemClock.uptimeMillis() + 1000;
        handler.postAtTime(tick, deadline);
    }

    public void setOnTimerCompleteListener(OnTimerCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public int getCurrentValue() {
        return current;
    }

    public void updateValue(int value, int color) {
        current = value;
        // Alpha is forced to full, so 0x336699 becomes 0xFF336699.
        setTextColor(0xFF000000 | color);
        show();
    }

    public final void show() {
        // Example: 125 shows "02:05", and 6000 or more needs three minute digits, giving "100:00".
        // Locale.US keeps the digits ASCII.
        setText(String.format(Locale.US, "%02d:%02d", current / 60, current % 60));
    }
}
