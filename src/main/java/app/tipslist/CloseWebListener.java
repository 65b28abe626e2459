/*
 * Finishes the WebPolicyActivity given at construction on any click of a view it is attached to,
 * ignoring which view fired.
 */
package app.tipslist;

import android.view.View;

import com.talvalia.myhomeworkanswer.WebPolicyActivity;

public class CloseWebListener implements View.OnClickListener {
    public final WebPolicyActivity activity;
    public CloseWebListener(WebPolicyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
