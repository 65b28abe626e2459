/*
 * Routes taps on the banner content's menu items by position. Positions 0, 1, 2, 8 and 9 start an
 * activity with no extras, 3 sends a web-search intent, 4 and 5 open WebPolicyActivity on a
 * bundled HTML asset, 6 shows the loading dialog, and 7 opens a share dialog whose send button
 * uses ShareIntentListener. Positions outside 0 to 9 are ignored because the switch has no
 * default.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.TaskActivity;
import com.talvalia.myhomeworkanswer.LanguageStudyActivity;
import com.talvalia.myhomeworkanswer.OpinionActivity;
import com.talvalia.myhomeworkanswer.R;
import com.talvalia.myhomeworkanswer.RecomentActivity;
import com.talvalia.myhomeworkanswer.WebPolicyActivity;
import com.talvalia.myhomeworkanswer.eays.ClassActivity1;
import app.resources.banner.BannerContent;

public class MainMenuItemSelectedListener implements BannerContent.OnItemClickListener {
    public final ActivityMain activity;

    public MainMenuItemSelectedListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Cases are not in numeric order; each one ends with break, so exactly one action runs per
        // tap.
        switch (position) {
            case 0:
                Intent intent0 = new Intent(activity, TaskActivity.class);
                activity.startActivity(intent0);
                break;
            case 1:
                Intent intent1 = new Intent(activity, LanguageStudyActivity.class);
                activity.startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(activity, ClassActivity1.class);
                activity.startActivity(intent2);
                break;
            case 8:
                Intent intent8 = new Intent(activity, RecomentActivity.class);
                activity.startActivity(intent8);
                break;
            case 9:
                Intent intent9 = new Intent(activity, OpinionActivity.class);
                activity.startActivity(intent9);
                break;
            // Implicit web-search intent carrying its target in the query extra; no component is
            // named, so the system chooses the handler.
            case 3: {
                Intent webIntent = new Intent();
                webIntent.setAction("android.intent.action.WEB_SEARCH");
                webIntent.putExtra("query", "https://support.qq.com/product/YOUR_PRODUCT_ID");
                activity.startActivity(webIntent);
                break;
            }
            // privateRule false pairs with the user-rule asset here, while case 5 pairs true with
            // the private-rule asset.
            case 4: {
                Intent policy4 = new Intent(activity, WebPolicyActivity.class);
                policy4.putExtra("privateRule", false);
                policy4.putExtra("url", "file:////android_asset/userRule.html");
                activity.startActivity(policy4);
                break;
            }
            case 5: {
                Intent policy5 = new Intent(activity, WebPolicyActivity.class);
                policy5.putExtra("privateRule", true);
                policy5.putExtra("url", "file:////android_asset/privateRule.html");
                activity.startActivity(policy5);
                break;
            }
            case 6: {
                activity.showLoadingDialog();
                break;
            }
            // The new dialog is stored on ActivityMain first so later getAlertDialog calls return
            // it. The content view is set after show() so the dialog's own setup does not replace
            // it; clearing FLAG_ALT_FOCUSABLE_IM lets the input method work with that layout, and
            // share_send is then found inside it.
            case 7: {
                ActivityMain.setAlertDialog(activity, new AlertDialog.Builder(activity,R.style.setAlertDialog_style).create());
                ActivityMain.getAlertDialog(activity).setCancelable(true);
                ActivityMain.getAlertDialog(activity).show();
                Window dialogWindow = ActivityMain.getAlertDialog(activity).getWindow();
                ActivityMain.getAlertDialog(activity).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialogWindow.setContentView(R.layout.dialog_shareapp);
                dialogWindow.findViewById(R.id.share_send).setOnClickListener(new ShareIntentListener(this));
                break;
            }
        }
    }
}
