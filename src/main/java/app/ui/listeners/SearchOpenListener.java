/*
 * Leaves search mode on the class screen: it hides the search bar and dropdown, restores the title
 * and note search row, and clears the filter, which reverses ClassViewToggleListener.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ClassActivity;

/**
 * Listener: 搜索打开按钮
 */
public class SearchOpenListener implements View.OnClickListener {
    // 传递 Activity 引用
    public final ClassActivity activity;
    
    public SearchOpenListener(ClassActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        ClassActivity.getSearchLayout(activity).setVisibility(View.GONE);
        ClassActivity.getTitleText(activity).setVisibility(View.VISIBLE);
        ClassActivity.getNoteSearchLayout(activity).setVisibility(View.VISIBLE);
        ClassActivity.getSearchDownLayout(activity).setVisibility(View.GONE);
        // The box is emptied first so that the filter below receives an empty string and the list
        // drops its earlier query.
        ClassActivity.getSearchInput(activity).setText("");
        ClassActivity.getAdapter(activity).getFilter().filter(ClassActivity.getSearchInput(activity).getText().toString());
    }
}
