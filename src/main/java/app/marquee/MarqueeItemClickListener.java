/*
 * Passes a click on a marquee item to the object that MarqueeView.d returns, and does nothing when
 * that is null.
 */
package app.marquee;

import android.view.View;
import android.widget.TextView;

import com.sunfusheng.marqueeview.MarqueeView;

public class MarqueeItemClickListener implements View.OnClickListener {

    public final MarqueeView marquee;

    public MarqueeItemClickListener(MarqueeView marquee) {
        this.marquee = marquee;
    }

    @Override
    public void onClick(View v) {
        if (MarqueeView.d(marquee) != null) {
            // Sends the marquee's current position; the clicked view is cast, so item views must
            // be TextViews.
            MarqueeView.d(marquee).a(marquee.getPosition(), (TextView) v);
        }
    }
}
