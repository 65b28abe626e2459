/*
 * Confirmation callback for deleting a note from the class screen: the negative button removes the
 * note's row from the database and refreshes the list, and the positive button does nothing.
 */
package app.ui.listeners;

import app.util.FlagHelper;
import app.notes.Note;
import app.notes.NoteDbHelper;
import app.ui.dialog.ConfirmDialogHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talvalia.myhomeworkanswer.ClassActivity;

/**
 * Callback: 笔记删除确认回调（负确认执行删除）
 */
public class NoteDeleteCallback implements ConfirmDialogHelper.Callback {
    // 外部类引用
    public final ClassActivity activity;

    public final Note note;

    public NoteDeleteCallback(ClassActivity activity, Note note) {
        this.activity = activity;
        this.note = note;
    }

    @Override
    public void onPositive() {
        // 积极按钮：忽略
    }

    @Override
    public void onNegative() {
        // 消极按钮：执行删除
        Context context = ClassActivity.getContext(activity);
        NoteDbHelper noteDbHelper = new NoteDbHelper(context);
        SQLiteDatabase db = noteDbHelper.getWritableDatabase();
        // For a noteId of 7 this builds the clause _id=7, so exactly the rows in the notes table
        // with that id are removed.
        String whereClause = FlagHelper.startBuilder("_id=").append(note.noteId).toString();
        db.delete("notes", whereClause, null);
        // loadNotes runs after the delete and the close, so any reload it does sees the row gone;
        // the empty-state refresh follows it.
        db.close();
        activity.loadNotes();
        ClassActivity.refreshEmptyState(activity);
        Log.d("test", "删除成功 ");
    }
}
