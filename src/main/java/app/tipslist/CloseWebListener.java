package app.tipslist;

import android.view.View;

import com.talvalia.myhomeworkanswer.language.WebActivity;

/**
 * Finishes the web activity it holds when its view is clicked.
 */
public class CloseWebListener implements View.OnClickListener {
    public final WebActivity activity;
    public CloseWebListener(WebActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
