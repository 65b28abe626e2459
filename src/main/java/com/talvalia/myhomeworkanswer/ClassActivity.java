/*
 * Lists rows of the "notes" table and keeps the screen in step with that table. The list in the
 * notes field belongs to the adapter too; loadNotes refills it in place and notifies the adapter,
 * and it runs after every result from the editor. Tapping a row opens EditActivity1 with mode 3
 * and the note's fields, and openEditor opens it with mode 4 and a subject tag. Whatever comes
 * back is applied by the "mode" extra of the result, not by the request code. updateEmptyState
 * shows the placeholder layout when the list is empty, and static helpers let other code holding
 * the activity reach its fields and methods.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.ui.listeners.ClassEditClickListener;
import app.ui.listeners.NoteDeleteCallback;
import app.ui.listeners.ClassAddClickListener;
import app.ui.listeners.ClassViewToggleListener;
import app.ui.listeners.SearchOpenListener;
import app.ui.listeners.SearchFilterClickListener;
import app.ui.listeners.CloseClickListener;
import app.ui.listeners.ClassOption0Listener;
import app.notes.Note;
import app.notes.NoteAdapter;
import app.notes.NoteDao;
import app.notes.NoteDbHelper;
import app.ui.listeners.ClassOption1Listener;
import app.ui.dialog.ConfirmDialogHelper;
import app.ui.listeners.ClassOption2Listener;
import app.ui.listeners.ClassOption3Listener;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.talvalia.myhomeworkanswer.eays.EditActivity1;

import java.util.ArrayList;
import java.util.List;

/**
 * Note list screen backed by the "notes" table. Edits happen in EditActivity1 and are written back
 * in onActivityResult. Clicks other than list items go through listener classes, so onClick is
 * empty.
 */
public class ClassActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * The same list instance is handed to the adapter. loadNotes clears and refills it and then
     * calls notifyDataSetChanged.
     */
    public List<Note> notes;
    public NoteAdapter adapter;
    public ListView listView;
    public RelativeLayout backLayout;
    public FloatingActionButton addButton;
    public RelativeLayout noteSearchLayout;
    public RelativeLayout searchLayout, searchDownLayout;
    public TextView titleText;
    public EditText searchInput;
    public ImageView closeSearchImage;
    /**
     * Set when the object is constructed to the activity itself; it is the context for the
     * adapter, the DAO and the database helper in the update and insert branches.
     */
    public Context context = ClassActivity.this;
    public RelativeLayout emptyLayout;
    public com.getbase.floatingactionbutton.FloatingActionButton chineseFab, mathFab, englishFab, wenzongFab, likeFab;
    public FloatingActionsMenu fabMenu;

    public ClassActivity() {
        new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //隐藏ActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Strictly greater than M, so the flag is applied only from API 24 upward.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_classciew);
        backLayout = findViewById(R.id.no_back);

        backLayout.setOnClickListener(new CloseClickListener(this));

        fabMenu = findViewById(R.id.fab_add);
        chineseFab = findViewById(R.id.fab_chinese);
        mathFab = findViewById(R.id.fab_math);
        englishFab = findViewById(R.id.fab_english);
        wenzongFab = findViewById(R.id.fab_wenzong);
        likeFab = findViewById(R.id.fab_like);

        // Each subject button gets its own listener class, all built on this activity.
        chineseFab.setOnClickListener(new ClassOption0Listener(this));
        mathFab.setOnClickListener(new ClassOption1Listener(this));

        englishFab.setOnClickListener(new ClassOption2Listener(this));
        wenzongFab.setOnClickListener(new ClassOption3Listener(this));
        likeFab.setOnClickListener(new ClassEditClickListener(this));

        emptyLayout = findViewById(R.id.re_text);
        addButton = findViewById(R.id.fab);
        listView = findViewById(R.id.listView);
        noteSearchLayout = findViewById(R.id.serach_note);
        searchLayout = findViewById(R.id.re_search);
        titleText = findViewById(R.id.common_tv_title);
        closeSearchImage = findViewById(R.id.img_colsesearch);
        searchDownLayout = findViewById(R.id.serach_down);

        searchInput = findViewById(R.id.et_serachinput);

        //数据列表

        notes = new ArrayList<Note>();
        adapter = new NoteAdapter(context, notes);
        listView.setAdapter(adapter);

        // The adapter is already attached, so loading here fills the list before the first draw.
        loadNotes();
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        addButton.setOnClickListener(new ClassAddClickListener(this));

        noteSearchLayout.setOnClickListener(new ClassViewToggleListener(this));
        closeSearchImage.setOnClickListener(new SearchOpenListener(this));
        //筛选
        searchDownLayout.setOnClickListener(new SearchFilterClickListener(this));

        // Run after the first load so the placeholder matches what loadNotes found.
        updateEmptyState();


    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Mode 1 updates the row with _id noteId, 0 inserts a new row, and 2 deletes it. Any other
        // value, including -1 when the extra is absent, only reloads the list.
        int mode = data.getIntExtra("mode", -1);
        // Defaults to 0 when the result carries no id.
        long noteId = data.getLongExtra("id", 0);
        // 1: 修改, 0: 新建, 2: 删除
        if (mode == 1) {
            String content = data.getStringExtra("content");
            String time = data.getStringExtra("time");
            String title = data.getStringExtra("title");
            // A missing tag is stored as 1 on update and on insert alike.
            int tag = data.getIntExtra("tag", 1);
            NoteDbHelper helper = new NoteDbHelper(context);
            SQLiteDatabase database = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("content", content);
            values.put("time", time);
            values.put("title", title);
            values.put("tag", tag);
            // The id is bound as a string argument, and only the row with that _id changes.
            database.update("notes", values, "_id=?",
                    new String[]{String.valueOf(noteId)});
            database.close();
        } else if (mode == 0){
            String content = data.getStringExtra("content");
            String time = data.getStringExtra("time");
            String title = data.getStringExtra("title");
            int tag = data.getIntExtra("tag", 1);
            NoteDbHelper helper = new NoteDbHelper(context);
            SQLiteDatabase database = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("content", content);
            values.put("time", time);
            values.put("title", title);
            values.put("tag", tag);
            database.insert("notes", null, values);
            database.close();
        } else if (mode == 2) {
            // this is the same object as context, so this helper opens the same database as the
            // other branches.
            NoteDbHelper helper = new NoteDbHelper(this);
            SQLiteDatabase database = helper.getWritableDatabase();
            database.delete("notes", "_id=" + noteId, null);
            database.close();
        }
        // Reloading after every mode keeps the list equal to the table. The empty placeholder is
        // not refreshed here; onResume, which follows onActivityResult, calls updateEmptyState.
        loadNotes();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateEmptyState();
    }

    /**
     * Opens the DAO, replaces the list contents with its rows, closes the DAO's database, and only
     * then notifies the adapter, so the view sees a complete list.
     */
    public void loadNotes() {
        NoteDao dao = new NoteDao(context);
        dao.open();
        notes.clear();
        //刷新列表
        notes.addAll(dao.loadNotes());
        dao.database.close();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the note list are handled; any other AdapterView id falls through with
        // no action.
        switch (parent.getId()) {
            case R.id.listView:
                Note note = (Note) parent.getItemAtPosition(position);
                Intent editIntent = new Intent(this, EditActivity1.class);
                editIntent.putExtra("id", note.noteId);
                editIntent.putExtra("content", note.content);
                editIntent.putExtra("time", note.time);
                editIntent.putExtra("tag", note.tag);
                editIntent.putExtra("title", note.title);
                // Mode 3 and request code 3 mark an existing note. The editor's result is applied
                // by the mode extra it returns, not by this code.
                editIntent.putExtra("mode", 3);
                startActivityForResult(editIntent, 3);
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row pressed, from the list on screen, which a search may have filtered.
        Note note = (Note) adapterView.getItemAtPosition(position);
        // NoteDeleteCallback receives the pressed note to act on once the user confirms. Returning
        // true consumes the long press, so a plain item click does not fire as well.
        new ConfirmDialogHelper().showConfirm(ClassActivity.this, "提示：", "确定删除此条记事内容吗?", new NoteDeleteCallback(this, note));
        return true;
    }
    public final void updateEmptyState() {
        // A null or empty list both show the placeholder.
        if (notes != null && notes.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Opens the editor for a new note (mode 4) of the subject type, which the note keeps as its
     * tag; request code 1 brings the note back to onActivityResult.
     */
    public final void openEditor(int type, String title) {
        Intent editIntent = new Intent(this, EditActivity1.class);
        editIntent.putExtra("mode", 4);
        editIntent.putExtra("tag", type);
        // Request code 1 is not checked on return; onActivityResult relies on the mode extra in
        // the result.
        startActivityForResult(editIntent, 1);
    }

    public static NoteAdapter getAdapter(ClassActivity activity) {
        return activity.adapter;
    }

    public static RelativeLayout getNoteSearchLayout(ClassActivity activity) {
        return activity.noteSearchLayout;
    }

    public static RelativeLayout getSearchLayout(ClassActivity activity) {
        return activity.searchLayout;
    }

    public static TextView getTitleText(ClassActivity activity) {
        return activity.titleText;
    }

    public static EditText getSearchInput(ClassActivity activity) {
        return activity.searchInput;
    }

    public static RelativeLayout getSearchDownLayout(ClassActivity activity) {
        return activity.searchDownLayout;
    }

    public static Context getContext(ClassActivity activity) {
        return activity.context;
    }

    public static FloatingActionsMenu getFabMenu(ClassActivity activity) {
        return activity.fabMenu;
    }

    /**
     * Static forwarder to openEditor for callers that hold only the activity.
     */
    public static void openEditorWith(ClassActivity activity, int type, String title) {
        activity.openEditor(type, title);
    }

    /**
     * Static forwarder so code outside the class can refresh the placeholder after changing the
     * list.
     */
    public static void refreshEmptyState(ClassActivity activity) {
        activity.updateEmptyState();
    }
}
