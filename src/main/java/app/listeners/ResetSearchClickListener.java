/*
 * Leaves search mode on ClassActivity1: hides the search and search-down layouts, shows the title
 * and search-note layout, clears the input and filters the notes adapter again.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.ClassActivity1;

public class ResetSearchClickListener implements View.OnClickListener {
    public final ClassActivity1 activity;

    public ResetSearchClickListener(ClassActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClassActivity1.getSearchLayout(this.activity).setVisibility(View.GONE);
        ClassActivity1.getTitleText(this.activity).setVisibility(View.VISIBLE);
        ClassActivity1.getSearchNoteLayout(this.activity).setVisibility(View.VISIBLE);
        ClassActivity1.getSearchDownLayout(this.activity).setVisibility(View.GONE);
        // The input is cleared before filtering, so the filter receives an empty string instead of
        // the old query.
        ClassActivity1.getSearchInput(this.activity).setText("");
        ClassActivity1.getNotesAdapter(this.activity).getFilter().filter(
                ClassActivity1.getSearchInput(this.activity).getText().toString());
    }
}
