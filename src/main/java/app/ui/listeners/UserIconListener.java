package app.ui.listeners;

import app.resources.banner.BannerContent;

import com.talvalia.myhomeworkanswer.MainActivity;
import com.talvalia.myhomeworkanswer.R;

/**
 * Listener: 用户图标设置
 */
public class UserIconListener implements BannerContent.IconListener {
    // 外部类引用
    public final MainActivity activity;
    
    public UserIconListener(MainActivity activity) {
        this.activity = activity;
    }
    
    /**
     * If content is null the call does nothing and the icon stays as it was.
     */
    @Override
    public void onUserIcon() {
        BannerContent bannerContent = MainActivity.getFloatMenu(activity).content;
        if (bannerContent != null) {
            bannerContent.setUserIcon(R.mipmap.applogo_round);
        }
    }
}
