/*
 * A click listener on OpinionActivity that starts WebPolicyActivity on the bundled user-rules
 * page, with privateRule set to false.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.OpinionActivity;
import com.talvalia.myhomeworkanswer.WebPolicyActivity;

/**
 * Opens the 用户协议 page from the about screen, as the float menu's item does.
 */
public class OpinionServiceClickListener implements View.OnClickListener {

    public final OpinionActivity activity;

    public OpinionServiceClickListener(OpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebPolicyActivity.class);
        // Only url decides the page; WebPolicyActivity's onCreate does not read privateRule.
        intent.putExtra("privateRule", false);
        intent.putExtra("url", "file:////android_asset/userRule.html");
        activity.startActivity(intent);
    }
}
