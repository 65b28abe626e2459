/*
 * Finishes WebmakeviewActivity1 on click and pops it from the back stack. No result is set before
 * finishing.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.WebmakeviewActivity1;

public class WebmakeviewCloseListener2 implements View.OnClickListener {

    public final WebmakeviewActivity1 activity;

    public WebmakeviewCloseListener2(WebmakeviewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
