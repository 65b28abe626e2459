/*
 * Builds a picture of printed text as a PNG file, answers a screen's camera and gallery requests
 * through Robolectric's shadow activity, and helps tests wait for background results and read what
 * a screen showed or searched. A test usually calls picture first and passes the file to
 * playCamera or playGallery, which answer the request the screen has already started. It then
 * polls with waitFor until the recognised text appears, and finishes with searchQuery, which
 * empties the queue of started activities.
 */
package com.talvalia.myhomeworkanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** A printed question as a picture, and the camera and gallery played through activity results. */
final class OcrTestSupport {
    /**
     * The OCR tests check that recognised text and search queries contain this string, not that
     * they equal it.
     */
    static final String QUESTION = "What is 12+30";

    private OcrTestSupport() {
    }

    /**
     * Draws the text in black at size 48, with its baseline at (24, 96), on a white 640 by 160
     * bitmap, which is room enough for a short line such as QUESTION. Each call writes a new
     * temporary PNG file.
     */
    static File picture(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(48);
        canvas.drawText(text, 24, 96, paint);
        File file = File.createTempFile("question", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The camera request the screen sent: the picture is written where it asked, then RESULT_OK. */
    static void playCamera(Activity activity, File picture) throws Exception {
        // Takes the oldest request that has not been consumed yet, so a test must first drain any
        // earlier request it has not taken.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.baidu.ocr.ui.camera.CameraActivity", request.intent.getComponent().getClassName());
        assertEquals(102, request.requestCode);
        // The result below carries no data, so the picture reaches the screen only through the
        // path named by the outputFilePath extra.
        Files.copy(picture.toPath(), new File(request.intent.getStringExtra("outputFilePath")).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /** The gallery request the screen sent, answered with the picture's Uri. */
    static void playGallery(Activity activity, File picture) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(101, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Runs the main looper until the condition holds; the result runnables answer from their thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of a 20 ms sleep plus a main looper idle, about four seconds in
        // all. After that the final assert fails if the condition still does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The query of the last web search the screen sent (camera and gallery requests are passed over). */
    static String searchQuery(Activity activity) {
        String query = null;
        // Drains every started activity, so a later getNextStartedActivity finds nothing. Returns
        // null if no web search was sent, and the last search wins when there are several.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_WEB_SEARCH.equals(next.getAction())) {
                query = next.getStringExtra("query");
            }
        }
        return query;
    }
}
