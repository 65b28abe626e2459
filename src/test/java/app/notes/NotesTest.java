/*
 * Robolectric tests of the note list screens, ClassActivity1 and the older ClassActivity, together
 * with the EditActivity1 editor, over a real notes SQLite table. Rows are seeded straight into the
 * table and read back through NoteDao, while the screens are driven by taps, back presses and
 * dialog confirmations. Because the editor is started for a result, helpers play Android's part:
 * they stop the list, build the editor from the recorded intent, then deliver its result and bring
 * the list back. Search filtering runs off the main thread, so a polling helper waits for the list
 * to change.
 */
package app.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talvalia.myhomeworkanswer.ClassActivity;
import com.talvalia.myhomeworkanswer.R;
import com.talvalia.myhomeworkanswer.eays.ClassActivity1;
import com.talvalia.myhomeworkanswer.eays.EditActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The note list and its editor, through the screens, with the notes table under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Writes a row directly, with no screen involved; every seeded note gets the same fixed time,
     * and the database is closed after each insert.
     */
    private static void insert(String content, String title) {
        // Each test starts with an empty table, so the counts asserted below include only the rows
        // that test adds.
        SQLiteDatabase db = new NoteDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("time", "2024-01-01 08:00:00");
        values.put("title", title);
        db.insert("notes", null, values);
        db.close();
    }

    /**
     * NoteDao has to be opened before loading, and its database field is closed directly
     * afterwards.
     */
    private static List<Note> stored() {
        NoteDao dao = new NoteDao(RuntimeEnvironment.getApplication());
        dao.open();
        List<Note> notes = dao.loadNotes();
        dao.database.close();
        return notes;
    }

    /**
     * The controller of the list screen started last; editor and back use it to move that screen
     * through its lifecycle.
     */
    private ActivityController<? extends Activity> list;

    private <T extends Activity> T start(Class<T> screen) {
        // setup() runs create, start and resume, and the controller is kept so the list can later
        // be paused, stopped and restarted.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        list = controller;
        return controller.get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The text is set directly with no key events, so only text-change listeners notice it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The editor the list started, with the request's intent; the list stops meanwhile. */
    private EditActivity1 editor(Activity list) {
        // This gives null when the tap started nothing, and reading next.intent then throws.
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        // The list pauses and stops before the editor is built, the order used when one activity
        // covers another.
        this.list.pause().stop();
        return Robolectric.buildActivity(EditActivity1.class, next.intent).setup().get();
    }

    /** Hands the finished editor's result back to the list, which comes back, as Android does. */
    private void back(Activity list, EditActivity1 editor) {
        // The editor must have called finish(); otherwise the list would receive no result.
        assertTrue(editor.isFinishing());
        // The result code and intent go to the list's onActivityResult, matched to the editor's
        // own starting intent.
        shadowOf(list).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The list then restarts, starts and resumes, so its start and resume code runs after the
        // result has arrived.
        this.list.restart().start().resume();
        ShadowLooper.idleMainLooper();
    }

    private static void pressBack(Activity activity) {
        // Down and up are both sent because Android acts on the back key at key-up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void confirmDialog() {
        // Clicks yes on the most recent dialog, the confirmation that deleting shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The filter runs on its own thread and posts to the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 tries, 5 ms apart, about two seconds in all, idling the main looper each
        // time so that posted results are applied.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        // Fails when the condition is still false after the last try.
        assertTrue(done.getAsBoolean());
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.listView);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void listShowsSavedNotesOrTheEmptyPanel() {
        // With an empty table the list has no rows and the re_text panel is visible.
        ClassActivity1 empty = start(ClassActivity1.class);
        assertEquals(0, list(empty).getCount());
        assertEquals(View.VISIBLE, visibility(empty, R.id.re_text));

        insert("勾股定理", "晴");
        insert("apple", "阴");
        // A list started after the inserts reads both rows; apple, inserted second, is at position
        // 1, and the empty panel hides.
        ClassActivity1 activity = start(ClassActivity1.class);
        assertEquals(2, list(activity).getCount());
        assertEquals("apple", ((Note) list(activity).getItemAtPosition(1)).content);
        assertEquals(View.GONE, visibility(activity, R.id.re_text));
    }

    @Test
    public void newNoteComesBackToTheList() {
        ClassActivity1 activity = start(ClassActivity1.class);
        // fab opens the editor for a new note.
        tap(activity, R.id.fab);
        EditActivity1 editor = editor(activity);
        type(editor, R.id.text_title, "晴");
        type(editor, R.id.et, "勾股定理");
        // save_text finishes the editor with a result, which back then delivers to the list.
        tap(editor, R.id.save_text);
        back(activity, editor);

        // The list reloads with the one stored note, and the stored row keeps both the content and
        // the title.
        assertEquals(1, list(activity).getCount());
        Note note = stored().get(0);
        assertEquals("勾股定理", note.content);
        assertEquals("晴", note.title);
        assertEquals(View.GONE, visibility(activity, R.id.re_text));
    }

    @Test
    public void subjectButtonWritesANoteOfThatSubject() {
        ClassActivity1 activity = start(ClassActivity1.class);
        // fab_english opens the editor too; the stored tag 2 records that subject, and the back
        // key also stores the text.
        tap(activity, R.id.fab_english);
        EditActivity1 editor = editor(activity);
        type(editor, R.id.et, "apple");
        pressBack(editor);
        back(activity, editor);

        assertEquals(1, list(activity).getCount());
        assertEquals("apple", stored().get(0).content);
        assertEquals(2, stored().get(0).tag);
    }

    @Test
    public void openedNoteIsEditedInPlaceAndKeepsItsSubject() {
        insert("apple", "阴");
        ClassActivity1 activity = start(ClassActivity1.class);
        // A note is first written from fab_chinese; finish_back stores new text as save_text does.
        tap(activity, R.id.fab_chinese);
        EditActivity1 chinese = editor(activity);
        type(chinese, R.id.et, "勾股定理");
        tap(chinese, R.id.finish_back);
        back(activity, chinese);

        // Position 0 is still the seeded apple note, so the new note is listed after it.
        list(activity).performItemClick(null, 0, 0);
        EditActivity1 editor = editor(activity);
        // The editor opens with the tapped note's content and title.
        assertEquals("apple", ((EditText) editor.findViewById(R.id.et)).getText().toString());
        assertEquals("阴", ((EditText) editor.findViewById(R.id.text_title)).getText().toString());
        type(editor, R.id.et, "apple banana");
        tap(editor, R.id.finish_back);
        back(activity, editor);
        // The edit updates the row in place: it is still first, with its content replaced.
        assertEquals("apple banana", stored().get(0).content);

        // Position 1 is the note written from fab_chinese; changing only its title keeps two rows,
        // and tag 0 is unchanged.
        list(activity).performItemClick(null, 1, 1);
        editor = editor(activity);
        type(editor, R.id.text_title, "雨");
        tap(editor, R.id.save_text);
        back(activity, editor);
        assertEquals(2, stored().size());
        assertEquals("雨", stored().get(1).title);
        assertEquals(0, stored().get(1).tag);
    }

    @Test
    public void notesAreDeletedFromTheListAndFromTheEditor() {
        insert("勾股定理", "晴");
        insert("apple", "阴");
        ClassActivity1 activity = start(ClassActivity1.class);
        // The long-press listener is called directly on position 0; confirming removes that row,
        // so only apple is left.
        list(activity).getOnItemLongClickListener().onItemLongClick(list(activity), null, 0, 0);
        confirmDialog();
        assertEquals(1, list(activity).getCount());
        assertEquals("apple", stored().get(0).content);

        // et_delete asks for confirmation, then the editor finishes, and the list reloads with the
        // empty panel shown.
        list(activity).performItemClick(null, 0, 0);
        EditActivity1 editor = editor(activity);
        tap(editor, R.id.et_delete);
        confirmDialog();
        back(activity, editor);
        assertEquals(0, stored().size());
        assertEquals(View.VISIBLE, visibility(activity, R.id.re_text));
    }

    @Test
    public void searchFiltersTheListAndALongPressDeletesTheRowPressed() throws Exception {
        insert("勾股定理", "apple");
        insert("apple banana", "阴");
        ClassActivity1 activity = start(ClassActivity1.class);
        // serach_note switches the header to search mode: the search bar and its button appear,
        // while the title, the search icon and the empty panel hide.
        tap(activity, R.id.serach_note);
        assertEquals(View.VISIBLE, visibility(activity, R.id.re_search));
        assertEquals(View.VISIBLE, visibility(activity, R.id.serach_down));
        assertEquals(View.GONE, visibility(activity, R.id.common_tv_title));
        assertEquals(View.GONE, visibility(activity, R.id.serach_note));
        assertEquals(View.GONE, visibility(activity, R.id.re_text));

        // serach_down starts the filter; only apple banana matches, since the other note has apple
        // only in its title.
        type(activity, R.id.et_serachinput, "apple");
        tap(activity, R.id.serach_down);
        await(() -> list(activity).getCount() == 1);
        // Position 0 here is the first row of the filtered list, so the note deleted is apple
        // banana and not the first row in the table.
        list(activity).getOnItemLongClickListener().onItemLongClick(list(activity), null, 0, 0);
        confirmDialog();
        assertEquals("勾股定理", stored().get(0).content);
        assertEquals(1, stored().size());

        // Closing search clears the query and brings the title back, and the list refills with the
        // note that is left.
        tap(activity, R.id.img_colsesearch);
        assertEquals(View.GONE, visibility(activity, R.id.re_search));
        assertEquals(View.VISIBLE, visibility(activity, R.id.common_tv_title));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_serachinput)).getText().toString());
        await(() -> list(activity).getCount() == 1 && ((Note) list(activity).getItemAtPosition(0)).content.equals("勾股定理"));

        // no_back finishes the screen.
        tap(activity, R.id.no_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchMatchesContentOnlyAndAnEmptyQueryShowsAll() {
        // The adapter and its filter are driven without a screen, calling both halves of the
        // filter directly on the test thread.
        List<Note> notes = new ArrayList<>();
        for (String[] row : new String[][]{{"勾股定理", "apple"}, {"apple pie", "晴"}}) {
            Note note = new Note();
            note.content = row[0];
            note.title = row[1];
            notes.add(note);
        }
        NoteAdapter adapter = new NoteAdapter(RuntimeEnvironment.getApplication(), notes);
        NoteAdapter.NoteFilter filter = (NoteAdapter.NoteFilter) adapter.getFilter();
        // Matching uses content only: the first note's title apple does not count, and 晴, found
        // only in a title, matches nothing.
        filter.publishResults("apple", filter.performFiltering("apple"));
        assertEquals("apple pie", ((Note) adapter.getItem(0)).content);
        assertEquals(1, adapter.getCount());
        filter.publishResults("晴", filter.performFiltering("晴"));
        assertEquals(0, adapter.getCount());
        // An empty query brings back the full list, equal element by element to the one given to
        // the adapter.
        filter.publishResults("", filter.performFiltering(""));
        assertEquals(notes, adapter.notes);
    }

    /** The branches the jobs above don't take: nothing to store (-1) and deleting a new note. */
    @Test
    public void editorReturnsModeMinusOneWhenThereIsNothingToStore() {
        // Mode 4 with no text: the back press still ends with RESULT_OK, and the mode extra comes
        // back as -1; 9 is only the default used if the extra is missing.
        EditActivity1 blank = Robolectric.buildActivity(EditActivity1.class, new Intent().putExtra("mode", 4)).setup().get();
        pressBack(blank);
        assertEquals(Activity.RESULT_OK, shadowOf(blank).getResultCode());
        assertEquals(-1, shadowOf(blank).getResultIntent().getIntExtra("mode", 9));

        // Mode 3 opens an existing note with id 7; saving it unchanged also returns -1.
        Intent open = new Intent().putExtra("mode", 3).putExtra("id", 7L).putExtra("content", "apple").putExtra("title", "晴");
        EditActivity1 unchanged = Robolectric.buildActivity(EditActivity1.class, open).setup().get();
        tap(unchanged, R.id.save_text);
        assertEquals(-1, shadowOf(unchanged).getResultIntent().getIntExtra("mode", 9));

        // A new note that has text but is deleted before saving ends with RESULT_FIRST_USER and
        // mode -1, and the editor finishes.
        EditActivity1 discarded = Robolectric.buildActivity(EditActivity1.class, new Intent().putExtra("mode", 4)).setup().get();
        type(discarded, R.id.et, "apple");
        tap(discarded, R.id.et_delete);
        confirmDialog();
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(discarded).getResultCode());
        assertEquals(-1, shadowOf(discarded).getResultIntent().getIntExtra("mode", 9));
        assertTrue(discarded.isFinishing());
    }

    @Test
    public void olderScreenDoesTheSameWithItsOwnListeners() throws Exception {
        // ClassActivity, the older list, uses the same view ids and the same EditActivity1 editor.
        ClassActivity activity = start(ClassActivity.class);
        assertEquals(View.VISIBLE, visibility(activity, R.id.re_text));
        tap(activity, R.id.fab);
        EditActivity1 editor = editor(activity);
        type(editor, R.id.et, "勾股定理");
        pressBack(editor);
        back(activity, editor);
        // fab_wenzong gives the second note tag 3.
        tap(activity, R.id.fab_wenzong);
        editor = editor(activity);
        type(editor, R.id.et, "apple");
        tap(editor, R.id.save_text);
        back(activity, editor);
        assertEquals(2, list(activity).getCount());
        assertEquals(3, stored().get(1).tag);

        // Position 1 is the apple note; finish_back stores the edited text in that same row.
        list(activity).performItemClick(null, 1, 1);
        editor = editor(activity);
        type(editor, R.id.et, "apple banana");
        tap(editor, R.id.finish_back);
        back(activity, editor);
        assertEquals("apple banana", stored().get(1).content);

        // Searching banana leaves one row; deleting it through the long-press listener leaves only
        // 勾股定理 in the table.
        tap(activity, R.id.serach_note);
        type(activity, R.id.et_serachinput, "banana");
        tap(activity, R.id.serach_down);
        await(() -> list(activity).getCount() == 1);
        list(activity).getOnItemLongClickListener().onItemLongClick(list(activity), null, 0, 0);
        confirmDialog();
        assertEquals(1, stored().size());
        assertEquals("勾股定理", stored().get(0).content);

        // Closing search shows the search icon again, and no_back then finishes the screen.
        tap(activity, R.id.img_colsesearch);
        assertEquals(View.VISIBLE, visibility(activity, R.id.serach_note));
        tap(activity, R.id.no_back);
        assertTrue(activity.isFinishing());
    }
}
