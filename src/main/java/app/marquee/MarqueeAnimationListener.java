/*
 * Reacts to a MarqueeView's animations and acts only when one ends. It then calls MarqueeView.b,
 * resets the index from MarqueeView.a to 0 when it is past the end of the list from MarqueeView.c,
 * and adds the view built for the item at that index.
 */
package app.marquee;

import android.view.View;
import android.view.animation.Animation;

import com.sunfusheng.marqueeview.MarqueeView;

public class MarqueeAnimationListener implements Animation.AnimationListener {

    public final MarqueeView marquee;

    public MarqueeAnimationListener(MarqueeView marquee) {

        this.marquee = marquee;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // b runs before the bounds check, so the check sees the index as it stands after this
        // call.
        MarqueeView.b(marquee);
        // Wraps back to the first item: with 3 items, an index of 3 becomes 0.
        if (MarqueeView.a(marquee) >= MarqueeView.c(marquee).size()) {
            MarqueeView.a(marquee, 0);
        }
        View view = MarqueeView.a(marquee, (CharSequence) MarqueeView.c(marquee).get(MarqueeView.a(marquee)));
        // addView rejects a child that already has a parent, so a view that is still attached is
        // not added again.
        if (view.getParent() == null) {
            marquee.addView(view);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
