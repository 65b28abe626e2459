/*
 * Shows a list of notes and narrows it by text search. getView fills a recycled row layout through
 * a holder kept in the view's tag, reading from the notes list, while getFilter hands out one
 * shared NoteFilter that builds a matching subset from allNotes and swaps it into notes. allNotes
 * keeps the list given to the constructor, so each search starts from the full set rather than
 * from the previous result.
 */
package app.notes;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.talvalia.myhomeworkanswer.R;

import java.util.ArrayList;
import java.util.List;

public class NoteAdapter extends BaseAdapter {
    public Context context;
    public List<Note> notes;
    public List<Note> allNotes;
    public NoteFilter filter;

    public NoteAdapter(Context context,List<Note> notes) {
        this.context = context;
        // Both fields refer to the same list object at first; only notes is reassigned, by the
        // filter.
        this.notes = notes;
        this.allNotes = notes;
    }
    @Override
    public int getCount() { return notes.size(); }
    @Override
    public Object getItem(int i) {
        return notes.get(i);
    }
    @Override
    public long getItemId(int i) {
        // The id is the position in the current, possibly filtered, list, so the same note gets a
        // different id once a search shortens the list.
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NoteViewHolder viewHolder = null;
        // A new row is inflated and its three text views cached in a holder only when no view is
        // offered for reuse; a reused row gets its holder back from the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.note_layout,null);
            viewHolder = new NoteViewHolder();
            viewHolder.contentView = view.findViewById(R.id.tv_content);
            viewHolder.timeView = view.findViewById(R.id.tv_time);
            viewHolder.titleView = view.findViewById(R.id.tv_title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (NoteViewHolder) view.getTag();
        }
        // Content and title are shown after fixed label strings, while time is shown as stored.
        viewHolder.contentView.setText("日记内容：" + notes.get(i).content);
        viewHolder.timeView.setText(notes.get(i).time);
        viewHolder.titleView.setText("天气：" + notes.get(i).title);
        return view;
    }
    private class NoteViewHolder {
        public TextView contentView;
        public TextView timeView;
        public TextView titleView;
    }

    //搜索
    public Filter getFilter() {
        // Created on first request and then reused, so every search goes through the same filter
        // instance.
        if (filter == null) {
            filter = new NoteFilter();
        }
        return filter;
    }

    class NoteFilter extends Filter {

        /**
         * Filter runs this step off the UI thread, so it only builds the result and leaves notes
         * untouched until publishResults.
         */
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            List<Note> showNotes;
            // An empty or null query restores allNotes; otherwise a new list keeps, in their
            // original order, the notes whose content contains the query, matched
            // case-sensitively.
            if (TextUtils.isEmpty(charSequence)) {
                showNotes = allNotes;
            } else {
                showNotes = new ArrayList<>();
                for (Note note : allNotes) {
                    if (note.content.contains(charSequence)) {
                        Log.i("TAGDD","DDDD=="+note.title);
                        showNotes.add(note);
                    }
                }
            }
            filterResults.values = showNotes;
            filterResults.count = showNotes.size();
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the shown list on the UI thread; a query that no note's content contains
            // leaves an empty list and invalidates the data instead of reporting a change.
            notes = (List<Note>) filterResults.values;
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }


}
