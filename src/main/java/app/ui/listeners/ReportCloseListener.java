/*
 * Closes the report screen when clicked by finishing the activity, which returns to the screen
 * beneath it.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ReportActivity;

/**
 * Listener: 报告页关闭按钮
 */
public class ReportCloseListener implements View.OnClickListener {
    public final ReportActivity activity;
    
    public ReportCloseListener(ReportActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
