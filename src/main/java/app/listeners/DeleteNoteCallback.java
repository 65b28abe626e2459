/*
 * Dialog callback that deletes one note: the negative button removes the row with the note's id
 * from the notes table, then has the activity reload its notes and refresh its empty state.
 */
package app.listeners;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.notes.Note;
import app.notes.NoteDbHelper;
import app.ui.dialog.ConfirmDialogHelper;

import com.talvalia.myhomeworkanswer.eays.ClassActivity1;

public class DeleteNoteCallback implements ConfirmDialogHelper.Callback {
    public final ClassActivity1 activity;
    public final Note note;

    public DeleteNoteCallback(ClassActivity1 activity, Note note) {
        this.activity = activity;
        this.note = note;
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
        Context context = ClassActivity1.getContext(this.activity);
        NoteDbHelper dbHelper = new NoteDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The where clause carries the id directly, so no whereArgs are passed.
        db.delete(
                "notes",
                "_id=" + this.note.noteId,
                null);
        db.close();
        // The list is reloaded before the empty state is refreshed.
        this.activity.reloadNotes();
        ClassActivity1.refreshEmptyState(this.activity);
        Log.d("test", "删除成功 ");
    }
}
