/*
 * Makes another view act as the camera button by calling its performClick, so the camera button's
 * own listener runs.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.CopyActivity;

public class CopyProxyClickListener implements View.OnClickListener {
    public final CopyActivity activity;

    public CopyProxyClickListener(CopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CopyActivity.getCameraButton(this.activity).performClick();
    }
}
