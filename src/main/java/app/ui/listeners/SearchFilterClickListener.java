/*
 * Filters the class screen's list by the current search box text when clicked, handing the text to
 * the adapter's Filter.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ClassActivity;

/**
 * Listener: 搜索过滤按钮
 */
public class SearchFilterClickListener implements View.OnClickListener {
    // 传递 Activity 引用
    public final ClassActivity activity;
    
    public SearchFilterClickListener(ClassActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        // Filter.filter does the matching off the UI thread and publishes results later, so the
        // list updates asynchronously.
        ClassActivity.getAdapter(activity).getFilter().filter(ClassActivity.getSearchInput(activity).getText().toString());
    }
}
