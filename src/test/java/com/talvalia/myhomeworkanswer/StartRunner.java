/*
 * Runs the app under Robolectric as a scripted session. start() sets up the media provider and
 * package manager, launches the first activity, then plays each semicolon-separated step and
 * settles after it. The Screen stack mirrors Android's back stack: launch pushes a screen,
 * followStarted turns recorded starts into new screens or prints intents that leave the app and
 * answers permission, gallery and camera requests, and returnFinished pops finished screens and
 * hands their result to the one below. settle idles the main looper until nothing more starts or
 * finishes, then print writes the top screen's texts, showing dialogs, new toasts and PNG pictures
 * under target/start.
 */
package com.talvalia.myhomeworkanswer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Callable;

/**
 * Starts the app as Android would and plays a user's steps (see README, "Start"). Not a test:
 * run it with -Dtest=StartRunner. -Dactivity=.Name starts that activity instead of the launcher;
 * -Dsteps="tap:id;tap:list#2;long:list#0;type:id=text;back;wait:5" gives the steps; the camera stand-in
 * sees -Dcamera.picture and the gallery holds (and picks the first of) -Dgallery=a.png,b.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = OtherOcrScreensTest.PagesOnBitmaps.class)
public class StartRunner {

    /**
     * One back-stack entry: the activity's controller and the request code it was started with. It
     * is -1 when no result is expected, and returnFinished delivers a result only when the code is
     * 0 or more.
     */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        int requestCode;
    }

    /**
     * The head of the deque is the visible activity, because push and peek both work on the head;
     * top() reads it.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /**
     * Number of toasts already reported, so print reports only later ones; with 3 reported and 5
     * shown it prints one line for each of i = 3 and 4.
     */
    private int toasts;
    /**
     * Running picture number used in the file names (00-, 01-, …), so the pictures sort in the
     * order they were taken.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // The folder must exist before stderr is redirected into it, because FileOutputStream
        // fails on a missing folder.
        new File("target/start").mkdirs();
        // The app's own stack traces (its tracer check polls a /proc file) go to a log, not the screen.
        System.setErr(new java.io.PrintStream(new FileOutputStream("target/start/stderr.log"), true));
        // Registers Gallery under the "media" authority, so the MediaStore Uris the app uses
        // resolve to it.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Android knows which package runs under the app's uid; Robolectric doesn't.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(Process.myUid(), pkg);
        // Android's package manager hands out the app's own icon; Robolectric's gives a default one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(pkg,
                RuntimeEnvironment.getApplication().getDrawable(RuntimeEnvironment.getApplication().getApplicationInfo().icon));
        // An empty property means the launcher intent. A name starting with "." is appended to the
        // package (".Main" becomes pkg + ".Main"); any other name is taken as a full class name.
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent().setComponent(new ComponentName(pkg, name.startsWith(".") ? pkg + name : name));
        // -1 marks the first screen as not started for a result.
        launch(intent, -1);
        settle("start");
        // Blank pieces between semicolons are skipped; each step is settled and printed under its
        // own trimmed text.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                play(step.trim());
                settle(step.trim());
            }
        }
    }

    /**
     * The device's media store, which Robolectric lacks: its picture library is the files named by
     * -Dgallery=a.png,b.jpg, and each image the app inserts becomes a file under the external
     * storage, written and read through its Uri, whose path answers the _data column.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Pictures folder under Robolectric's external storage; an image inserted with id N is
         * stored here as N.jpg.
         */
        private File dir;
        /**
         * Last id handed out by insert; it starts at 0, so the first insert gets id 1.
         */
        private long lastId;

        @Override
        public boolean onCreate() {
            dir = new File(ShadowEnvironment.addExternalDir("sdcard"), "Pictures");
            // Also reports success when the folder already exists, since mkdirs returns false in
            // that case.
            return dir.mkdirs() || dir.isDirectory();
        }

        /** The inserted image a Uri or an "_id=N" selection names, or null for the whole library. */
        private File inserted(Uri uri, String selection) {
            // An "_id=7" selection wins over the Uri; otherwise the last path segment is used, so
            // …/7 names 7.jpg. A non-numeric segment, such as the collection Uri's last part,
            // gives null, which means the whole library.
            String id = selection != null && selection.startsWith("_id=") ? selection.substring(4) : uri.getLastPathSegment();
            return id != null && id.matches("\\d+") ? new File(dir, id + ".jpg") : null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Without a projection, only the _data column is returned.
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            File item = inserted(uri, selection);
            // For the whole library there is one path per -Dgallery entry. For a single image the
            // path is its file's path once written, else "". An empty property splits to a single
            // "", which yields no rows.
            String[] paths = item == null ? System.getProperty("gallery", "").split(",") : new String[]{item.isFile() ? item.getPath() : ""};
            for (String path : paths) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < row.length; i++) {
                    // Every column other than _data gets the file's last-modified time in
                    // milliseconds, or 0 for a file that does not exist.
                    row[i] = MediaStore.Images.Media.DATA.equals(columns[i]) ? path : new File(path).lastModified();
                }
                // Empty paths add no row, so an unwritten image or an empty gallery gives an empty
                // cursor.
                if (!path.isEmpty()) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert takes the next id, so the second insert returns EXTERNAL_CONTENT_URI
            // plus /2. The file itself appears only when the app writes to that Uri.
            Uri item = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ++lastId);
            File file = inserted(item, null);
            ShadowContentResolver resolver = Shadow.extract(getContext().getContentResolver());
            // The suppliers open a new stream on each request, so the app's writes land in N.jpg
            // and later reads see them.
            resolver.registerOutputStreamSupplier(item, () -> open(() -> new FileOutputStream(file)));
            resolver.registerInputStreamSupplier(item, () -> open(() -> new FileInputStream(file)));
            return item;
        }

        /**
         * Turns any exception thrown while opening a stream into an unchecked
         * IllegalStateException, so the opening can run inside the supplier lambdas.
         */
        private static <T> T open(Callable<T> stream) {
            try {
                return stream.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            File item = inserted(uri, selection);
            // Only a single inserted image can be deleted. The whole library or a missing file
            // gives 0.
            return item != null && item.delete() ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one changed row without storing the values.
            return 1;
        }
    }

    /**
     * Pauses and stops the covered top screen as Android would, then builds the new activity, runs
     * it through setup (create, start, resume, visible) and pushes it. The intent must name a
     * component.
     */
    private void launch(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.peek().controller.pause().stop();
        }
        Screen screen = new Screen();
        screen.controller = Robolectric.buildActivity(cls, intent).setup();
        screen.requestCode = requestCode;
        stack.push(screen);
    }

    private void play(String step) {
        // Splits at the first colon only, so "type:id=a:b" keeps "a:b" as its argument; a step
        // without a colon gets an empty argument.
        String[] kv = step.split(":", 2);
        String arg = kv.length > 1 ? kv[1] : "";
        Activity activity = top();
        // A showing dialog takes the back press before the activity does.
        Dialog dialog = showingDialog();
        switch (kv[0]) {
            case "back":
                if (dialog != null) {
                    dialog.onBackPressed();
                } else { // the back key, as Android delivers it (onKeyDown, then onBackPressed)
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                // The app's worker threads run in real time: the user waits as long on the clock (their
                // work takes seconds, so at most 10 s of it; a timer's hour passes on the looper's clock).
                try {
                    // Real sleep is capped at 10 s: "wait:3600" sleeps 10 s, then moves the
                    // looper's clock forward 3600 s. A non-numeric argument throws
                    // NumberFormatException.
                    Thread.sleep(Math.min(Long.parseLong(arg), 10) * 1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(arg)));
                break;
            case "type":
                // Splits at the first "=", so both "type:name" and "type:name=" set empty text.
                // The view must be a TextView.
                String[] it = arg.split("=", 2);
                ((TextView) find(it[0])).setText(it.length > 1 ? it[1] : "");
                break;
            case "tap":
            case "long":
                // "list#2" names a view and a position. Without "#", the view itself is clicked or
                // long-clicked.
                String[] row = arg.split("#", 2);
                View view = find(row[0]);
                // For a spinner the position only selects an item; tap and long behave the same.
                if (row.length > 1 && view instanceof AbsSpinner) {
                    ((AbsSpinner) view).setSelection(Integer.parseInt(row[1]));
                } else if (row.length > 1 && view instanceof RecyclerView) {
                    ((RecyclerView) view).findViewHolderForAdapterPosition(Integer.parseInt(row[1])).itemView.performClick();
                } else if (row.length > 1) {
                    // Any other view given a position must be an AdapterView, otherwise the cast
                    // throws ClassCastException.
                    AdapterView<?> list = (AdapterView<?>) view;
                    int position = Integer.parseInt(row[1]);
                    // Child indexes count from the first visible row: position 5 with row 3 first
                    // visible gives child 2. A row off screen gives a null child.
                    View child = list.getChildAt(position - list.getFirstVisiblePosition());
                    long id = list.getItemIdAtPosition(position);
                    if (kv[0].equals("tap")) {
                        list.performItemClick(child, position, id);
                    } else {
                        // A long press calls the listener directly, so the list must have one set.
                        list.getOnItemLongClickListener().onItemLongClick(list, child, position, id);
                    }
                } else if (kv[0].equals("tap") && view instanceof ViewAnimator) {
                    // A finger on a flipper (the marquee) taps the item it shows.
                    ((ViewAnimator) view).getCurrentView().performClick();
                } else if (kv[0].equals("tap")) {
                    view.performClick();
                } else {
                    view.performLongClick();
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * Looks the id name up in the app's resources; an unknown name gives 0, which matches no view,
     * so the error names the top activity. The showing dialog is searched first, so its view wins
     * over one with the same id below it.
     */
    private View find(String idName) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = showingDialog();
        View view = dialog != null && dialog.getWindow() != null ? dialog.getWindow().getDecorView().findViewById(id) : null;
        if (view == null) {
            view = activity.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    /** Runs the main looper, follows started activities and finished ones, then prints the screen. */
    private void settle(String step) throws Exception {
        System.out.println("== " + step);
        // At most 20 rounds. Each round moves the looper's clock forward by -Didle ms (default
        // 2000). The loop stops at the first round where nothing started and nothing finished, so
        // a chain of screens opening each other settles within 20 hops.
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("idle", 2000)));
            if (!followStarted() && !returnFinished()) {
                break;
            }
        }
        print();
    }

    private boolean followStarted() throws Exception {
        if (stack.isEmpty()) {
            return false;
        }
        // Both the activity's for-result record and the application's plain record are read on
        // each call. A for-result start is preferred so that its request code is kept.
        ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
        Intent plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent intent = next != null ? next.intent : plain;
        if (intent == null) {
            return false;
        }
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only intents naming a component in the app's own package become screens. Others are
        // printed, together with the wrapped intent when there is a chooser.
        if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(top().getPackageName())) {
            System.out.println("-> starts " + intent.getComponent().getShortClassName() + " " + extras(intent));
            launch(intent, next != null ? next.requestCode : -1);
        } else {
            System.out.println("-> intent sent outside the app: " + intent.getAction() + " " + intent.getData() + " " + extras(intent)
                    + (inner != null ? " chooser of " + inner.getAction() + " " + extras(inner) : ""));
        }
        // A permission request is answered by granting every name and then calling
        // onRequestPermissionsResult with all zeros, which is PERMISSION_GRANTED for each.
        String[] asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (asked != null && next != null) {
            // The system's permission dialog: the user allows.
            System.out.println("<- user allows " + String.join(", ", asked));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            top().onRequestPermissionsResult(next.requestCode, asked, new int[asked.length]);
            // As after Android's own result delivery, the activity may ask again (until then it drops a new request).
            org.robolectric.util.ReflectionHelpers.setField(top(), "mHasCurrentPermissionsRequest", false);
        }
        // First -Dgallery entry; an empty property gives "", and then nothing is picked.
        String picked = System.getProperty("gallery", "").split(",")[0];
        boolean gallery = Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction());
        // A pick or get-content started for a result is answered with RESULT_OK and a file Uri of
        // that path.
        if (gallery && next != null && !picked.isEmpty()) {
            // The gallery: the user picks the first picture named by -Dgallery.
            System.out.println("<- gallery picks " + picked);
            shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new File(picked))));
        }
        // An empty property gives File(""), which is not a file, so no photo is taken.
        File seen = new File(System.getProperty("camera.picture", ""));
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture needs an EXTRA_OUTPUT Uri. The picture is copied through the content
        // resolver, so for a Gallery Uri it lands in that insert's N.jpg. RESULT_OK then arrives
        // with no data intent.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && next != null && output != null && seen.isFile()) {
            // The system camera: it sees the picture named by -Dcamera.picture and writes it to the output.
            System.out.println("<- camera takes " + seen);
            try (OutputStream out = top().getContentResolver().openOutputStream(output)) {
                Files.copy(seen.toPath(), out);
            }
            shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, null);
        }
        // Returns true whenever any intent was found, even one only printed, so settle runs
        // another round.
        return true;
    }

    /**
     * Pops only when the top activity is finishing. The popped screen's shadow is kept so its
     * result code and data can still be read after the controller is paused, stopped and
     * destroyed.
     */
    private boolean returnFinished() {
        if (stack.isEmpty() || !top().isFinishing()) {
            return false;
        }
        Screen done = stack.pop();
        ShadowActivity shadow = shadowOf(done.controller.get());
        System.out.println("<- " + done.controller.get().getClass().getSimpleName() + " finished");
        done.controller.pause().stop().destroy();
        // With no screen left this returns false, so settle stops and print shows nothing.
        if (stack.isEmpty()) {
            System.out.println("(the app has no screen left)");
            return false;
        }
        Activity parent = top();
        // Only a screen started for a result hands back its result code and data, in a request
        // intent built from its own component.
        if (done.requestCode >= 0) {
            Intent request = new Intent().setComponent(done.controller.get().getComponentName());
            shadowOf(parent).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        }
        // The parent gets restart, start and resume after the result, so onActivityResult runs
        // before onResume, in Android's order.
        stack.peek().controller.restart().start().resume();
        return true;
    }

    private String extras(Intent intent) {
        // Extras are printed with Bundle's toString; the string is empty when there are none.
        return intent.getExtras() == null ? "" : intent.getExtras().toString();
    }

    /**
     * The stack must not be empty: peek then returns null and this line throws.
     */
    private Activity top() {
        return stack.peek().controller.get();
    }

    /**
     * Scans the shown dialogs newest first and returns the first one still showing, so a later
     * dismissed dialog does not hide an earlier open one.
     */
    private Dialog showingDialog() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Prints the top screen's texts and picture, then every showing dialog, then the toasts shown
     * since the last print.
     */
    private void print() throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        Activity activity = top();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        texts(root, "  ");
        snapshot(root, activity.getClass().getSimpleName());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                System.out.println("dialog: " + dialog.getClass().getSimpleName());
                texts(dialog.getWindow().getDecorView(), "  ");
                snapshot(dialog.getWindow().getDecorView(), "dialog");
            }
        }
        for (int i = toasts; i < ShadowToast.shownToastCount(); i++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        toasts = ShadowToast.shownToastCount();
    }

    private void texts(View view, String indent) {
        // Views that are not visible are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews with text are printed, which includes buttons and edit fields since they
        // extend TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without a positive id, or whose id's top byte differs, print with an empty
            // name "[]".
            String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println(indent + "[" + id + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Every depth uses the same indent, so the tree prints as one flat list.
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private void snapshot(View view, String name) throws Exception {
        // Views not yet laid out are not drawn and use up no picture number.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        // A full-size ARGB_8888 bitmap is filled by the view's own draw, which the class's native
        // graphics mode renders.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        // For example, the third picture, taken of a dialog, is named "02-dialog.png".
        File file = new File(dir, String.format("%02d-%s.png", shot++, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getPath());
    }
}
