/*
 * Finishes WebviewActivity when its button is clicked and pops it off the back stack. No result is
 * set before finishing.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.WebviewActivity;

public class WebviewCloseListener implements View.OnClickListener {

    public final WebviewActivity activity;

    public WebviewCloseListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
