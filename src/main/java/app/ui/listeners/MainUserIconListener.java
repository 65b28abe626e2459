/*
 * Icon callback for the banner content that sets the round app logo mipmap as the user icon on the
 * content held by the getOfoMenu menu.
 */
package app.ui.listeners;

import app.resources.banner.BannerContent;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.R;

public class MainUserIconListener implements BannerContent.IconListener {
    public final ActivityMain activity;

    public MainUserIconListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onUserIcon() {
        BannerContent banner = ActivityMain.getOfoMenu(activity).content;
        // With no content yet, no icon is set and the callback returns quietly.
        if (banner != null) {
            banner.setUserIcon(R.mipmap.applogo_round);
        }
    }
}
