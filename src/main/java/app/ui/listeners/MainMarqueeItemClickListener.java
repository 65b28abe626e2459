/*
 * Marquee tap handler for ActivityMain that picks a destination from the tapped position alone;
 * the TextView argument is never read.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.TextView;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.TaskActivity;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Marquee item clicks: positions 0 and 1 both open TaskActivity, and any other position is
 * ignored.
 */
public class MainMarqueeItemClickListener implements MarqueeView.OnItemClickListener {
    public final ActivityMain activity;

    public MainMarqueeItemClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, TextView textView) {
        // The two branches build identical explicit intents without extras, so both items lead to
        // the same screen.
        if (position == 0) {
            Intent intent = new Intent(activity, TaskActivity.class);
            activity.startActivity(intent);
        } else if (position == 1) {
            Intent intent = new Intent(activity, TaskActivity.class);
            activity.startActivity(intent);
        }
    }
}
