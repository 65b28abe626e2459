/*
 * Routes a selected banner menu item, by its integer position, to the matching screen or action on
 * the main activity. Most ids start another activity; 4 and 5 open the same policy web screen with
 * different flags and bundled pages, 6 shows the activity's loading dialog, 7 opens a share dialog
 * whose send button goes to ShareClickListener, 9 opens app settings and 13 ends the process. Ids
 * outside 0 to 13 are ignored.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.talvalia.myhomeworkanswer.MainActivity;
import com.talvalia.myhomeworkanswer.OpinionActivity;
import com.talvalia.myhomeworkanswer.R;
import com.talvalia.myhomeworkanswer.RecomentActivity;
import com.talvalia.myhomeworkanswer.ReportActivity;
import com.talvalia.myhomeworkanswer.TaskActivity;
import com.talvalia.myhomeworkanswer.TaskMatterActivity;
import com.talvalia.myhomeworkanswer.WebPolicyActivity;
import com.talvalia.myhomeworkanswer.WebmakeviewActivity1;
import com.talvalia.myhomeworkanswer.eays.ClassActivity1;
import app.resources.banner.BannerContent;

/**
 * Listener: 菜单项选择处理
 */
public class MenuItemListener implements BannerContent.OnItemClickListener {
    // 外部类引用
    public final MainActivity activity;
    
    public MenuItemListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(int itemId) {
        switch (itemId) {
            // Ids 0 and 2 both open TaskActivity.
            case 0:
                Intent intent0 = new Intent(activity, TaskActivity.class);
                activity.startActivity(intent0);
                break;
            case 1:
                Intent intent1 = new Intent(activity, ClassActivity1.class);
                activity.startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(activity, TaskActivity.class);
                activity.startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(activity, WebmakeviewActivity1.class);
                activity.startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(activity, WebPolicyActivity.class);
                // Here privateRule is false and the bundled userRule.html page is used; case 5
                // passes true with privateRule.html.
                intent4.putExtra("privateRule", false);
                intent4.putExtra("url", "file:////android_asset/userRule.html");
                activity.startActivity(intent4);
                break;
            case 5:
                Intent intent5 = new Intent(activity, WebPolicyActivity.class);
                intent5.putExtra("privateRule", true);
                intent5.putExtra("url", "file:////android_asset/privateRule.html");
                activity.startActivity(intent5);
                break;
            case 6:
                // Case 6 calls the activity's own showLoadingDialog instead of opening a screen.
                activity.showLoadingDialog();
                break;
            case 7:
                // The new dialog is stored on the activity so that it can be read back through
                // getDialog, as the following lines do.
                MainActivity.setDialog(activity, new AlertDialog.Builder(activity, R.style.setAlertDialog_style).create());
                MainActivity.getDialog(activity).setCancelable(true);
                MainActivity.getDialog(activity).show();
                Window window = MainActivity.getDialog(activity).getWindow();
                // Clearing FLAG_ALT_FOCUSABLE_IM lets views in the custom layout interact with the
                // soft keyboard.
                MainActivity.getDialog(activity).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // The content view is set after show(), because showing an AlertDialog installs
                // its own content and would replace an earlier layout.
                window.setContentView(R.layout.dialog_shareapp);
                View sendView = window.findViewById(R.id.share_send);
                // Passing this lets ShareClickListener reach the activity through menuListener.
                sendView.setOnClickListener(new ShareClickListener(this));
                break;
            case 8:
                Intent intent8 = new Intent(activity, RecomentActivity.class);
                activity.startActivity(intent8);
                break;
            case 9:
                MainActivity.openAppSettings(activity);
                break;
            case 10:
                Intent intent10 = new Intent(activity, TaskMatterActivity.class);
                activity.startActivity(intent10);
                break;
            case 11:
                Intent intent11 = new Intent(activity, ReportActivity.class);
                activity.startActivity(intent11);
                break;
            case 12:
                Intent intent12 = new Intent(activity, OpinionActivity.class);
                activity.startActivity(intent12);
                break;
            case 13:
                // System.exit(0) ends the whole process at once, so no activity lifecycle
                // callbacks run first.
                System.exit(0);
                break;
            // Unknown ids, including negative ones, fall through with no effect.
            default:
                break;
        }
    }
}
