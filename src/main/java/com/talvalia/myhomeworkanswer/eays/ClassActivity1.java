/*
 * Shows saved notes from the SQLite table notes in a list, with subject buttons for new notes, a
 * search panel, tap-to-edit and long-press delete. onCreate starts a native ad load, binds a
 * NoteAdapter to the notes list, fills it with reloadNotes and wires listener classes from
 * app.listeners, which reach private fields through the static getters at the end. The editor,
 * EditActivity1, returns through onActivityResult, where the mode extra picks an update, insert or
 * delete on notes before the list is reloaded. The empty panel follows the list size in onCreate
 * and onResume.
 */
package com.talvalia.myhomeworkanswer.eays;

import app.util.FlagHelper;

import app.listeners.DeleteNoteCallback;
import app.listeners.EditNoteClickListener;
import app.listeners.FinishActivityClickListener;
import app.listeners.ResetSearchClickListener;
import app.listeners.SearchTextClickListener;
import app.listeners.ShowSearchPanelClickListener;
import app.listeners.StartModeFourClickListener;
import app.listeners.StartModeOneClickListener;
import app.listeners.StartModeThreeClickListener;
import app.listeners.StartModeTwoClickListener;
import app.listeners.StartModeZeroClickListener;
import app.notes.Note;
import app.notes.NoteAdapter;
import app.notes.NoteDao;
import app.notes.NoteDbHelper;
import app.ui.dialog.ConfirmDialogHelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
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
import com.talvalia.myhomeworkanswer.R;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity handles its own list taps, long presses and ad callbacks; onClick is empty, so view
 * clicks go to the separate listener classes.
 */
public class ClassActivity1 extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, NativeExpressAD.NativeExpressADListener {
    /**
     * Set when the object is built; used for database helpers and the adapter.
     */
    Context context = this;
    private ListView notesList;//声明ListView对象
    private FloatingActionButton addFab;
    private NoteAdapter notesAdapter; //设置适配器
    /**
     * Created once in onCreate and shared with the adapter; reloadNotes refills this same list
     * instead of replacing it, so the adapter sees new rows after notifyDataSetChanged.
     */
    List<Note> notes;

    private EditText searchInput;
    private RelativeLayout backLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout searchLayout;
    private RelativeLayout searchNoteLayout;
    private RelativeLayout searchDownLayout;
    private ImageView closeSearchIcon;
    private TextView titleText;

    private com.getbase.floatingactionbutton.FloatingActionButton
            chineseFab, mathFab, englishFab, wenzongFab, likeFab;


    private ViewGroup adContainer;
    private boolean adSuppressed;
    private NativeExpressADView adView;
    private NativeExpressAD nativeAd;
    FloatingActionsMenu addMenu;

    public ClassActivity1() {
        new Handler();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The mode extra alone picks the action: 1 updates the row whose _id equals id, 0 inserts
        // a new row, 2 deletes the row; anything else, including -1 when the extra is absent,
        // changes nothing but still reloads. data must be non-null, since it is read without a
        // check, and requestCode and resultCode are not consulted.
        int mode = data.getIntExtra("mode", -1);
        long id = data.getLongExtra("id", 0);
        if (mode == 1) {

            String content = data.getStringExtra("content");
            String time = data.getStringExtra("time");
            String title = data.getStringExtra("title");
            // A missing tag defaults to 1 for both update and insert.
            int tag = data.getIntExtra("tag", 1);

            NoteDbHelper helper = new NoteDbHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("content", content);
            values.put("time", time);
            values.put("title", title);
            values.put("tag", tag);
            // The id is bound as a selection argument, so at most the matching row is changed; an
            // id of 0 from a missing extra normally matches no row.
            db.update("notes", values, "_id=?", new String[]{String.valueOf(id)});
            db.close();
        } else if (mode == 0) {
            String content = data.getStringExtra("content");
            String time = data.getStringExtra("time");
            String title = data.getStringExtra("title");
            int tag = data.getIntExtra("tag", 1);

            NoteDbHelper helper = new NoteDbHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("content", content);
            values.put("time", time);
            values.put("title", title);
            values.put("tag", tag);
            db.insert("notes", null, values);
            db.close();
        } else if (mode == 2) {
            NoteDbHelper helper = new NoteDbHelper(this);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.delete("notes", "_id=" + id, null);
            db.close();
        }
        // Runs after every result so the list on screen matches the table; the platform delivers
        // this before onResume, which then refreshes the empty panel.
        reloadNotes();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstancesState) {
        super.onCreate(savedInstancesState);
        // Keeps the screen on while this window is shown.
        ClassActivity1.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //        去掉标题栏
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_classciew1);

        adContainer = findViewById(R.id.container);
        adSuppressed = false;
        try {
            nativeAd = new NativeExpressAD(this, new ADSize(380, ADSize.AUTO_HEIGHT),
                    "YOUR_NATIVE_AD_POS_ID", this);
            // One ad is requested, matching onADLoaded's use of element 0.
            nativeAd.loadAD(1);
        } catch (NumberFormatException e) {

        }
        backLayout = findViewById(R.id.no_back);
        backLayout.setOnClickListener(new FinishActivityClickListener(this));

        addMenu = findViewById(R.id.fab_add);
        chineseFab = findViewById(R.id.fab_chinese);
        mathFab = findViewById(R.id.fab_math);
        englishFab = findViewById(R.id.fab_english);
        wenzongFab = findViewById(R.id.fab_wenzong);
        likeFab = findViewById(R.id.fab_like);
        // Each subject button gets its own listener class built with this activity.
        chineseFab.setOnClickListener(new StartModeZeroClickListener(this));
        mathFab.setOnClickListener(new StartModeOneClickListener(this));
        englishFab.setOnClickListener(new StartModeTwoClickListener(this));
        wenzongFab.setOnClickListener(new StartModeThreeClickListener(this));
        likeFab.setOnClickListener(new StartModeFourClickListener(this));


        emptyLayout = findViewById(R.id.re_text);
        addFab =findViewById(R.id.fab);
        notesList = findViewById(R.id.listView);
        searchNoteLayout = findViewById(R.id.serach_note);
        searchLayout = findViewById(R.id.re_search);
        titleText = findViewById(R.id.common_tv_title);
        closeSearchIcon = findViewById(R.id.img_colsesearch);
        searchDownLayout = findViewById(R.id.serach_down);
        searchInput = findViewById(R.id.et_serachinput);
        notes = new ArrayList<Note>();
        notesAdapter = new NoteAdapter(context, notes);
        // The adapter is bound to the list object made on the line above; reassigning notes later
        // would break that link.
        notesList.setAdapter(notesAdapter);

        // Loads rows before updateEmptyState runs at the end of onCreate, so the empty panel
        // reflects the real count.
        reloadNotes();

        notesList.setOnItemClickListener(this);
        notesList.setOnItemLongClickListener(this);

        addFab.setOnClickListener(new EditNoteClickListener(this));
        searchNoteLayout.setOnClickListener(new ShowSearchPanelClickListener(this));
        closeSearchIcon.setOnClickListener(new ResetSearchClickListener(this));
        searchDownLayout.setOnClickListener(new SearchTextClickListener(this));
        updateEmptyState();
    }

    /**
     * Opens a NoteDao, clears the shared list, adds everything loadNotes returns, closes the DAO's
     * database and tells the adapter to redraw. It runs on the caller's thread, so the database
     * work happens on the UI thread.
     */
    public void reloadNotes() {

        NoteDao noteDao = new NoteDao(context);
        noteDao.open();
        notes.clear();

        notes.addAll(noteDao.loadNotes());
        noteDao.database.close();
        notesAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * The empty panel is shown only when there are no notes; a null list counts as empty.
     */
    private void updateEmptyState() {
        if (notes != null && notes.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the empty panel is refreshed here; the rows are reloaded in onActivityResult and
        // onCreate.
        updateEmptyState();

    }

    /**
     * Opens the editor for a new note (mode 4) of the subject type, which the note keeps as its
     * tag; request code 1 brings the note back to onActivityResult.
     */
    private void startEditActivity(int type, String content) {
        Intent intent = new Intent(ClassActivity1.this, EditActivity1.class);
        intent.putExtra("mode", 4);
        intent.putExtra("tag", type);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        switch (adapterView.getId()) {
            case R.id.listView:
                Note note = (Note) adapterView.getItemAtPosition(position);
                Intent intent = new Intent(this, EditActivity1.class);
                intent.putExtra("id", note.noteId);
                intent.putExtra("content", note.content);
                intent.putExtra("time", note.time);
                intent.putExtra("tag", note.tag);
                intent.putExtra("title", note.title);
                intent.putExtra("mode", 3);
                startActivityForResult(intent, 3);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row pressed, from the list on screen, which a search may have filtered.
        final Note note = (Note) adapterView.getItemAtPosition(position);

        // DeleteNoteCallback receives this activity and the pressed note. Returning true consumes
        // the long press, so a tap is not also reported.
        new ConfirmDialogHelper().showConfirm(this, "提示：", "确定删除此条记事内容吗?", new DeleteNoteCallback(this, note));
        return true;
    }

    @Override
    public void onNoAD(AdError error) {


    }

    /**
     * Destroys any earlier ad, shows and clears the container, then keeps the first view; an empty
     * list makes get(0) throw. The ad is added and rendered only while adSuppressed is false.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        if (adView != null) {
            adView.destroy();
        }
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        adView = adList.get(0);
        if (!adSuppressed) {
            adContainer.addView(adView);
            adView.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {

        
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
    }

    /**
     * Clears the container but keeps adView, which onDestroy or the next load destroys.
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
    }

    /**
     * Static getters used by the listener classes. The search bar is re_search (searchLayout) and
     * its search button serach_down (searchDownLayout); emptyLayout holds the empty panel re_text.
     */
    public static Context getContext(ClassActivity1 activity) {
        // Returns the context field, which is this same activity.
        return activity.context;
    }

    /**
     * Lets listener classes recompute the empty panel after they change the list.
     */
    public static void refreshEmptyState(ClassActivity1 activity) {
        activity.updateEmptyState();
    }

    public static RelativeLayout getSearchLayout(ClassActivity1 activity) {
        return activity.searchLayout;
    }

    public static TextView getTitleText(ClassActivity1 activity) {
        return activity.titleText;
    }

    public static RelativeLayout getSearchNoteLayout(ClassActivity1 activity) {
        return activity.searchNoteLayout;
    }

    public static RelativeLayout getSearchDownLayout(ClassActivity1 activity) {
        return activity.searchDownLayout;
    }

    public static EditText getSearchInput(ClassActivity1 activity) {
        return activity.searchInput;
    }

    public static NoteAdapter getNotesAdapter(ClassActivity1 activity) {
        return activity.notesAdapter;
    }

    /**
     * Forwards to the private startEditActivity so listener classes can open the editor for a
     * subject type.
     */
    public static void openEditor(ClassActivity1 activity, int type, String content) {
        activity.startEditActivity(type, content);
    }

    public static FloatingActionsMenu getAddMenu(ClassActivity1 activity) {
        return activity.addMenu;
    }
}
