/*
 * Tap handler on ActivityMain that opens the banner content held by the menu returned from
 * getOfoMenu.
 */
package app.ui.listeners;

import android.view.View;

import app.resources.banner.BannerContent;

import com.talvalia.myhomeworkanswer.ActivityMain;

public class MainAdPlayListener implements View.OnClickListener {
    public final ActivityMain activity;

    public MainAdPlayListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BannerContent banner = ActivityMain.getOfoMenu(activity).content;
        // The menu's content may be null, and in that case the tap does nothing instead of
        // throwing.
        if (banner != null) {
            banner.open();
        }
    }
}
