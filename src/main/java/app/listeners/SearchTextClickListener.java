/*
 * Filters the notes list by the current search text through the adapter's Filter, which runs the
 * filtering asynchronously and publishes the results afterwards.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.ClassActivity1;

public class SearchTextClickListener implements View.OnClickListener {
    public final ClassActivity1 activity;

    public SearchTextClickListener(ClassActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClassActivity1.getNotesAdapter(this.activity).getFilter().filter(
                ClassActivity1.getSearchInput(this.activity).getText().toString());
    }
}
