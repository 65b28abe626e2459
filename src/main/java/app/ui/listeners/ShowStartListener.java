/*
 * Makes the main activity's start_set view visible whenever the banner content opens or closes;
 * neither event hides it, so after either one the view is shown.
 */
package app.ui.listeners;

import android.view.View;

import app.resources.banner.BannerContent;

import com.talvalia.myhomeworkanswer.MainActivity;
import com.talvalia.myhomeworkanswer.R;

/**
 * Listener: Banner 内容关闭/打开后显示开始按钮
 */
public class ShowStartListener implements BannerContent.Listener {
    // 外部类引用
    public final MainActivity activity;
    
    public ShowStartListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onOpen() {
        activity.findViewById(R.id.start_set).setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onClose() {
        activity.findViewById(R.id.start_set).setVisibility(View.VISIBLE);
    }
}
