/*
 * Send handler for the share dialog that MainMenuItemSelectedListener opens in case 7. It builds a
 * plain-text ACTION_SEND intent whose title and body embed the app name, wraps it in a system
 * chooser, and starts it from the menu listener's activity, showing a toast on failure.
 */
package app.ui.listeners;

import app.util.FlagHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.R;

public class ShareIntentListener implements View.OnClickListener {
    public final MainMenuItemSelectedListener menuListener;

    public ShareIntentListener(MainMenuItemSelectedListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The app name is read from resources on each tap, so the title and body follow the
        // current locale.
        shareIntent.putExtra(Intent.EXTRA_TITLE, "分享：" + menuListener.activity.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, FlagHelper.startBuilder("《").append(menuListener.activity.getString(R.string.app_name))
                .append("》：\n是一款非常好用的拍照搜题找作业答案APP，它界面精美，功能强大：去各大应用商店搜索“作业答案帮手”，马上下载体验！\n\n").toString());
        Intent intent = Intent.createChooser(shareIntent,"请选择一个要发送的应用：");
        if (intent == null){
            return;
        }
        // If no activity can take the intent, startActivity throws ActivityNotFoundException,
        // which is caught and reported with a short toast instead of crashing.
        try {
            menuListener.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(menuListener.activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
