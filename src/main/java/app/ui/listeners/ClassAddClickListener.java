/*
 * Opens the note editor from the class screen in mode 4 and expects a result back under request
 * code 1.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.ClassActivity;
import com.talvalia.myhomeworkanswer.eays.EditActivity1;

/**
 * Listener: 添加按钮点击
 */
public class ClassAddClickListener implements View.OnClickListener {
    // 传递 Activity 引用
    public final ClassActivity activity;
    
    public ClassAddClickListener(ClassActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EditActivity1.class);
        // ClassEditClickListener passes the same mode value 4 to openEditorWith.
        intent.putExtra("mode", 4);
        // Request code 1 identifies this launch when ClassActivity receives the result.
        activity.startActivityForResult(intent, 1);
    }
}
