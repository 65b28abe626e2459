/*
 * Reads all stored notes out of the SQLite notes table into Note objects. The constructor only
 * creates the helper; open() obtains the writable database and must be called before loadNotes,
 * which otherwise dereferences a null database field. loadNotes maps each column of a row by name
 * onto the matching Note field.
 */
package app.notes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class NoteDao {
    public SQLiteDatabase database;
    public NoteDbHelper dbHelper;

    public NoteDao(Context context) {
        dbHelper = new NoteDbHelper(context);
    }

    public List<Note> loadNotes() {
        // No columns, selection, grouping, ordering or limit are given, so every column of every
        // row comes back in the database's own order.
        Cursor cursor = database.query("notes", null, null, null, null, null, null, null);
        List<Note> notes = new ArrayList<>();
        // moveToNext steps forward from before the first row, so the loop visits each row once; an
        // empty table yields an empty list.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Note note = new Note();
                note.noteId = cursor.getLong(cursor.getColumnIndex("_id"));
                note.content = cursor.getString(cursor.getColumnIndex("content"));
                note.time = cursor.getString(cursor.getColumnIndex("time"));
                note.title = cursor.getString(cursor.getColumnIndex("title"));
                note.tag = cursor.getInt(cursor.getColumnIndex("tag"));
                notes.add(note);
            }
        }
        // The cursor is closed once all rows are read; the returned notes do not depend on it.
        cursor.close();
        return notes;
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }
}
