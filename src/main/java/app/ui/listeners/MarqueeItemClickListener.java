/*
 * Handles taps on the main activity's scrolling marquee items by starting TaskActivity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.TextView;

import com.talvalia.myhomeworkanswer.MainActivity;
import com.talvalia.myhomeworkanswer.TaskActivity;
import com.sunfusheng.marqueeview.MarqueeView;

public class MarqueeItemClickListener implements MarqueeView.OnItemClickListener {

    public final MainActivity activity;

    public MarqueeItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, TextView textView) {
        // Items at positions 0 and 1 both open TaskActivity with no extras. A tap on position 2 or
        // later starts nothing.
        if (position == 0){
            Intent intent1 = new Intent(activity, TaskActivity.class);
            activity.startActivity(intent1);
        } else if (position == 1){
            Intent intent2 = new Intent(activity, TaskActivity.class);
            activity.startActivity(intent2);
        }
    }
}
