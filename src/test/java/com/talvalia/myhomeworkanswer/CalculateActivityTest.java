/*
 * Tests the homework-checking screen CalculateActivity against a local ItrServer, using its own
 * drawn picture with one correct and one wrong sum. It counts the green and red pixels the screen
 * paints on the result. open starts the server with a chosen secret, publishes its address in the
 * itr.url property, grants the given permissions and builds the screen. pickHomework then drives
 * the gallery and boxes waits for the result picture. The remaining tests cover unreadable input,
 * the storage and camera permission paths and the settings page.
 */
package com.talvalia.myhomeworkanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import com.iflytek.itr.ItrServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/** Homework checking by photo against the ITR stand-in, and the permission dialogs in front of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalculateActivityTest {
    private ItrServer server;
    private CalculateActivity activity;
    private ShadowActivity shadow;

    @Before
    public void device() {
        // Registers the app's package for its own uid and a content provider under the MediaStore
        // authority, so the screen can resolve its package and query media during the tests.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(Process.myUid(), RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.setupContentProvider(StartRunner.Gallery.class, MediaStore.AUTHORITY);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("itr.url");
    }

    private void open(String secret, String... granted) throws Exception {
        // The secret decides whether the screen's signature is accepted;
        // refusedSignatureLeavesThePictureUnmarked passes a different one.
        server = new ItrServer(0, secret);
        System.setProperty("itr.url", server.url());
        // Permissions are granted before the screen is built, so its start-up checks already see
        // them; with none given, the permission dialogs appear instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        activity = Robolectric.buildActivity(CalculateActivity.class).setup().get();
        shadow = shadowOf(activity);
        // Pops every intent started for a result during set-up, so the tests' own
        // getNextStartedActivityForResult calls see only what their clicks start.
        while (shadow.getNextStartedActivityForResult() != null) {
            // the all-files settings page asked for at start
        }
    }

    /** Two handwritten-like lines, one right and one wrong, as the test's own picture. */
    private void homework(OutputStream out) throws Exception {
        // The sums are drawn at y 90 and y 190 in a 240-high image, one in each half, which is how
        // boxes tells the right line from the wrong one.
        Bitmap bitmap = Bitmap.createBitmap(420, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(56);
        paint.setTypeface(Typeface.MONOSPACE);
        canvas.drawText("3+4=7", 40, 90, paint);
        canvas.drawText("2+2=5", 40, 190, paint);
        // The stream is closed here, so each caller's file is complete before the screen reads it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private void pickHomework() throws Exception {
        activity.findViewById(R.id.img_picture).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picture lives in the screen's cache dir and reaches the screen as a file URI in the
        // result data, as a gallery's would.
        File picture = new File(activity.getCacheDir(), "homework.png");
        homework(new FileOutputStream(picture));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Waits for the checked picture and counts its green and red pixels in the top and bottom halves. */
    private int[] boxes() throws Exception {
        // Polls up to 600 times, each round sleeping 100 ms and idling the main looper, which
        // allows about a minute for a drawable to appear.
        for (int i = 0; i < 600 && activity.resultImageView.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) activity.resultImageView.getDrawable()).getBitmap();
        int[] counts = new int[4];
        for (int y = 0; y < shown.getHeight(); y++) {
            for (int x = 0; x < shown.getWidth(); x++) {
                // counts holds green then red for the top half at 0 and 1, and for the bottom half
                // at 2 and 3; in a 240-high picture, row 119 falls in the top half and row 120 in
                // the bottom.
                int half = y < shown.getHeight() / 2 ? 0 : 2;
                // A pixel counts only when it is exactly Color.GREEN or Color.RED, so blended edge
                // pixels count as neither.
                counts[half] += shown.getPixel(x, y) == Color.GREEN ? 1 : 0;
                counts[half + 1] += shown.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        return counts;
    }

    @Test
    public void pickedHomeworkComesBackWithAGreenAndARedBox() throws Exception {
        open("YOUR_API_SECRET", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pickHomework();
        int[] counts = boxes();
        // Green in the top half marks the right sum and red in the bottom half the wrong one, and
        // neither half holds the other colour.
        assertTrue(counts[0] > 0 && counts[3] > 0);
        assertEquals(0, counts[1] + counts[2]);
    }

    @Test
    public void photoTakenThroughTheFileProviderIsChecked() throws Exception {
        open("YOUR_API_SECRET", Manifest.permission.CAMERA);
        activity.findViewById(R.id.img_cameracalculate).performClick();
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        // Request code 12 is the code the camera result is delivered with, and the empty-file case
        // below reuses it.
        assertEquals(12, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI comes from the app's file provider, and the test writes the picture
        // through the content resolver to the same place the screen reads from.
        assertEquals("com.talvalia.myhomeworkanswer.fileProvider", output.getAuthority());
        homework(activity.getContentResolver().openOutputStream(output));
        // The result carries null data, so the screen has to read the output URI it kept.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        int[] counts = boxes();
        assertTrue(counts[0] > 0 && counts[3] > 0);
    }

    @Test
    public void refusedSignatureLeavesThePictureUnmarked() throws Exception {
        open("ANOTHER_SECRET", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pickHomework();
        int[] counts = boxes();
        // With the signature refused, the picture still appears but has no green or red pixels
        // anywhere.
        assertEquals(0, counts[0] + counts[1] + counts[2] + counts[3]);
    }

    @Test
    public void unreadablePicturesAreReportedInsteadOfCrashing() throws Exception {
        open("YOUR_API_SECRET", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The camera comes back having written nothing to its output file.
        File empty = new File(activity.getCacheDir(), "empty.jpg");
        assertTrue(empty.createNewFile());
        // Points the screen at a zero-byte file, as if the camera had written there, and then
        // delivers the camera result directly.
        CalculateActivity.setImageUri(activity, Uri.fromFile(empty));
        shadow.callOnActivityResult(12, Activity.RESULT_OK, null);
        // Waits up to 100 rounds of 100 ms plus a looper idle for the failure toast.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("failed to get image", ShadowToast.getTextOfLatestToast());

        // The gallery hands back a file that is no picture.
        activity.findViewById(R.id.img_picture).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        File notes = new File(activity.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "3+4=7".getBytes());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        // The second toast is counted right after receiveResult with no wait, so the non-picture
        // file is reported at once.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("failed to get image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryAsksForStorageFirst() throws Exception {
        open("YOUR_API_SECRET");
        activity.findViewById(R.id.img_picture).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("权限说明", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        // Request code 10 is the storage request, and index 1 of its permissions is the write
        // permission.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(10, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[1]);
        // No gallery is started while storage is not granted.
        assertNull(shadow.getNextStartedActivityForResult());

        // API 21 grants storage at install: the gallery opens at once.
        int sdk = Build.VERSION.SDK_INT;
        // Faking SDK_INT 21 takes the path where storage needs no runtime request; the finally
        // restores the real value so later code sees it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            activity.findViewById(R.id.img_picture).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void cameraRefusedForGoodLeadsToTheAppSettings() throws Exception {
        open("YOUR_API_SECRET");
        // A grant result of -1 is PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        AlertDialog dialog = CalculateActivity.getPermissionDialog(activity);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings intent is started from the application context, so it is read from the
        // application's shadow; its data is this app's package URI.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.talvalia.myhomeworkanswer", settings.getDataString());

        // After resuming, a camera tap only shows a toast and leaves the image URI unset, so no
        // capture starts.
        activity.onResume();
        activity.findViewById(R.id.img_cameracalculate).performClick();
        assertEquals("您已经拒绝了相机权限!", ShadowToast.getTextOfLatestToast());
        assertNull(CalculateActivity.getImageUri(activity));
    }
}
