/*
 * Creates and opens the SQLite database that holds the notes table, at schema version 1. onCreate
 * runs only when the database does not yet exist, and it builds the table whose columns NoteDao
 * reads.
 */
package app.notes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class NoteDbHelper extends SQLiteOpenHelper {


    public NoteDbHelper( @Nullable Context context) {
        // The name and version are fixed here; only raising the version number would make
        // onUpgrade run.
        super(context, "NoteDataBase", null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table notes(_id integer primary key autoincrement,"
                + "content text not null ,"
                + "time text not null,"
                + "title text not null,"
                + "tag ingeter default 1)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
