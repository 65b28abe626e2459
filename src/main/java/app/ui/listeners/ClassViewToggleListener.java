/*
 * Switches the class screen into search mode: the search bar and its dropdown area appear, while
 * the title and the note search row are hidden.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ClassActivity;

/**
 * Listener: 视图切换按钮
 */
public class ClassViewToggleListener implements View.OnClickListener {
    // 传递 Activity 引用
    public final ClassActivity activity;
    
    public ClassViewToggleListener(ClassActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        // SearchOpenListener sets these four views to the opposite states and also clears the
        // filter, so the two listeners switch between the same layouts.
        ClassActivity.getSearchLayout(activity).setVisibility(View.VISIBLE);
        ClassActivity.getTitleText(activity).setVisibility(View.GONE);
        ClassActivity.getNoteSearchLayout(activity).setVisibility(View.GONE);
        ClassActivity.getSearchDownLayout(activity).setVisibility(View.VISIBLE);
    }
}
