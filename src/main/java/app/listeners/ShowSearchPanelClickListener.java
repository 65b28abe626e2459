/*
 * Switches ClassActivity1 into search mode by showing the search and search-down layouts and
 * hiding the title and search-note layout; ResetSearchClickListener reverses each of these four
 * changes, while this listener leaves the input and filter untouched.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.ClassActivity1;

public class ShowSearchPanelClickListener implements View.OnClickListener {
    public final ClassActivity1 activity;

    public ShowSearchPanelClickListener(ClassActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClassActivity1.getSearchLayout(this.activity).setVisibility(View.VISIBLE);
        ClassActivity1.getTitleText(this.activity).setVisibility(View.GONE);
        ClassActivity1.getSearchNoteLayout(this.activity).setVisibility(View.GONE);
        ClassActivity1.getSearchDownLayout(this.activity).setVisibility(View.VISIBLE);
    }
}
