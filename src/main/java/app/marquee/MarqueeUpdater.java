/*
 * Holds one MarqueeView.a call, with a fixed marquee and its from and to positions, as a Runnable
 * so it can be run later.
 */
package app.marquee;

import com.sunfusheng.marqueeview.MarqueeView;

public class MarqueeUpdater implements Runnable {

    public final MarqueeView marquee;
    public final int toPosition;
    public final int fromPosition;

    /**
     * Takes from before to, the order used in the call below, though the fields are declared the
     * other way round.
     */
    public MarqueeUpdater(MarqueeView marquee, int fromPosition, int toPosition) {
        this.marquee = marquee;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public void run() {
        MarqueeView.a(marquee, fromPosition, toPosition);
    }
}
