/*
 * Closes the recommendation screen when clicked by finishing the activity, which returns to the
 * screen beneath it.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.RecomentActivity;

/**
 * Listener: 推荐页关闭按钮
 */
public class RecommendCloseListener implements View.OnClickListener {
    public final RecomentActivity activity;
    
    public RecommendCloseListener(RecomentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
