/*
 * Closes the class screen when clicked by finishing the activity, which returns to the screen
 * beneath it on the back stack.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ClassActivity;

/**
 * Listener: 关闭按钮点击
 */
public class CloseClickListener implements View.OnClickListener {
    // 传递 Activity 引用
    public final ClassActivity activity;
    
    public CloseClickListener(ClassActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
