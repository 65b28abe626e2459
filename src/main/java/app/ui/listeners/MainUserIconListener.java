package app.ui.listeners;

import app.ui.menu.view.MenuPanel;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.R;

/**
 * Supplies the round app logo as the panel's user icon. Nothing is set while the panel is null.
 */
public class MainUserIconListener implements MenuPanel.UserIconListener {
    public final ActivityMain activity;

    public MainUserIconListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onUserIconRequest() {
        MenuPanel banner = ActivityMain.getOfoMenu(activity).menuPanel;
        if (banner != null) {
            banner.setUserIcon(R.mipmap.applogo_round);
        }
    }
}
