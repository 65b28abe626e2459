/*
 * Opens the class screen's editor in mode 4 with no existing item, then collapses the floating
 * action menu.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ClassActivity;

/**
 * Listener: 编辑按钮点击
 */
public class ClassEditClickListener implements View.OnClickListener {
    // 传递 Activity 引用
    public final ClassActivity activity;
    
    public ClassEditClickListener(ClassActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        ClassActivity.openEditorWith(activity, 4, null);
        // Collapsing after opening the editor leaves the menu closed when the user comes back.
        ClassActivity.getFabMenu(activity).collapse();
    }
}
