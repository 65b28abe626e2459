/*
 * Hides the main activity's reexit layout when clicked; the layout stays gone until other code
 * makes it visible again.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.MainActivity;

public class HideMainNoticeClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public HideMainNoticeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.getReexitLayout(activity).setVisibility(View.GONE);
    }
}
