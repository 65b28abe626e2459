/*
 * A click listener on OpinionActivity that starts WebPolicyActivity on the bundled privacy page,
 * with privateRule set to true.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.OpinionActivity;
import com.talvalia.myhomeworkanswer.WebPolicyActivity;

/**
 * Opens the 隐私政策 page from the about screen, as the float menu's item does.
 */
public class OpinionPrivacyClickListener implements View.OnClickListener {

    public final OpinionActivity activity;

    public OpinionPrivacyClickListener(OpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebPolicyActivity.class);
        // WebPolicyActivity reads only the url extra in onCreate; privateRule is sent, but that
        // screen does not read it.
        intent.putExtra("privateRule", true);
        intent.putExtra("url", "file:////android_asset/privateRule.html");
        activity.startActivity(intent);
    }
}
