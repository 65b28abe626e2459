/*
 * Shares a plain-text promotion of the app through the system chooser, using the main activity
 * reached through the MenuItemListener that created this listener. Both the title and the body
 * include the app name from resources.
 */
package app.ui.listeners;

import app.util.FlagHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.R;

/**
 * Listener: 分享按钮点击
 */
public class ShareClickListener implements View.OnClickListener {
    // 外部类引用
    public final MenuItemListener menuListener;
    
    public ShareClickListener(MenuItemListener menuListener) {
        this.menuListener = menuListener;
    }
    
    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TITLE, "分享：" + menuListener.activity.getString(R.string.app_name));
        // The body is 《, then the app name, then the fixed description and link, ending with a
        // newline.
        String shareText = FlagHelper.startBuilder("《").append(menuListener.activity.getString(R.string.app_name))
                .append("》：是一款非常好用的检查作业答案APP，它界面精美，功能强大：" +
                "去各大应用商店搜索“作业答案大全”，马上下载体验！" +
                "\n" +
                "https://h5coml.vivo.com.cn/h5coml/appdetail_h5/browser_v2/index.html?appId=YOUR_APP_ID&resource=301&source=7" +
                "\n")
                .toString();
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        Intent shareIntent = Intent.createChooser(sendIntent, "请选择一个要发送的应用：");
        // A null chooser ends the click silently, with no toast.
        if (shareIntent == null) {
            return;
        }
        // If no activity can take the chooser, ActivityNotFoundException is caught and a short
        // failure toast appears instead of a crash.
        try {
            menuListener.activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(menuListener.activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
