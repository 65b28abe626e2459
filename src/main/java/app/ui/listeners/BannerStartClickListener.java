/*
 * Opens the banner content held by the main activity's float menu when the bound view is clicked.
 */
package app.ui.listeners;

import app.resources.banner.BannerContent;

import android.view.View;

import com.talvalia.myhomeworkanswer.MainActivity;

public class BannerStartClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public BannerStartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BannerContent banner1 = MainActivity.getFloatMenu(activity).content;
        // The float menu's content can be null, and a click then does nothing.
        if (banner1 != null) {
            banner1.open();
        }
    }
}
