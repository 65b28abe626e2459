package app.ui.listeners;

import app.widget.menu.UserMenuView;

import com.talvalia.myhomeworkanswer.MainActivity;
import com.talvalia.myhomeworkanswer.R;

/**
 * Listener: 用户图标设置
 */
public class UserIconListener implements UserMenuView.IconListener {
    // 外部类引用
    public final MainActivity activity;
    
    public UserIconListener(MainActivity activity) {
        this.activity = activity;
    }
    
    /**
     * If menuView is null the call does nothing and the icon stays as it was.
     */
    @Override
    public void onUserIcon() {
        UserMenuView bannerContent = MainActivity.getFloatMenu(activity).menuView;
        if (bannerContent != null) {
            bannerContent.setUserIcon(R.mipmap.applogo_round);
        }
    }
}
