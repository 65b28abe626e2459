/*
 * Each test builds its screen with setup(). That step alone makes the screen send the camera
 * request that playCamera answers. Pathless gallery picks are fed in through a RoboCursor
 * registered on the content resolver's shadow, and the test checks that the screen closes that
 * cursor. The PagesOnBitmaps shadow is enabled only for the print test: it replaces PDF output by
 * counting finished pages and writing that count, so the file's content shows how many pages the
 * screen drew. The token and the read storage permission set before each test are shared state
 * that every test here assumes.
 */
package com.talvalia.myhomeworkanswer;

import static com.talvalia.myhomeworkanswer.OcrTestSupport.QUESTION;
import static com.talvalia.myhomeworkanswer.OcrTestSupport.picture;
import static com.talvalia.myhomeworkanswer.OcrTestSupport.playCamera;
import static com.talvalia.myhomeworkanswer.OcrTestSupport.playGallery;
import static com.talvalia.myhomeworkanswer.OcrTestSupport.searchQuery;
import static com.talvalia.myhomeworkanswer.OcrTestSupport.text;
import static com.talvalia.myhomeworkanswer.OcrTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.RecognizeResultCallback;
import app.ocr.api.client.RequestManager;
import app.ocr.sdk.client.error.RecognizeException;

import com.talvalia.myhomeworkanswer.eays.CopyActivity;
import com.talvalia.myhomeworkanswer.eays.OcrCreamerACtivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** The OCR screens of other versions, started directly: OcrCreamerACtivity1, PictureSearchActivity, CopyActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherOcrScreensTest {

    /**
     * Runs before every test, so recognition requests carry a token and the read storage
     * permission is already held when a screen handles a gallery pick.
     */
    @Before
    public void behindTheLicenceCheck() {
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).initWithToken("test-token");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void dropToken() {
        // Clears the token after each test so that a later test expecting recognition to fail
        // without one does not inherit it.
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).initWithToken(null);
    }

    @Test
    public void olderPhotoSearchSearchesTheCameraPictureAndCloses() throws Exception {
        // No button is clicked: setup() alone makes the screen send its camera request, which
        // playCamera answers.
        OcrCreamerACtivity1 activity = Robolectric.buildActivity(OcrCreamerACtivity1.class).setup().get();
        playCamera(activity, picture(QUESTION));
        // This screen finishes after it searches, so isFinishing is the signal that background
        // recognition is done.
        waitFor(activity::isFinishing);
        assertTrue(text(activity, R.id.info_text_view).contains(QUESTION));
        assertTrue(searchQuery(activity).contains(QUESTION));
    }

    @Test
    public void olderPhotoSearchQuotaDialogCloses() {
        OcrCreamerACtivity1 activity = Robolectric.buildActivity(OcrCreamerACtivity1.class).setup().get();
        // Calls the callback's onError directly with code 17, skipping recognition, to raise the
        // dialog under test.
        new RecognizeResultCallback(activity).onError(new RecognizeException(17, "quota"));
        // The dialog's yes button is what closes the screen, as the next assert checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The gallery request the screen sends, answered with a picture whose row holds no file path. */
    private static RoboCursor pickPathless(Activity activity, String shape) {
        RoboCursor cursor = new RoboCursor();
        // The shape picks the cursor. "nodata" gets only a _display_name column, so there is no
        // DATA column at all.
        cursor.setColumnNames(Collections.singletonList("nodata".equals(shape) ? "_display_name" : MediaStore.Images.Media.DATA));
        // "empty" has the DATA column but no rows. Any other shape, such as "nullpath", has one
        // row whose DATA is null.
        cursor.setResults("empty".equals(shape) ? new Object[0][] : new Object[][]{{null}});
        Uri picked = Uri.parse("content://pathless/" + shape);
        // Every query for this Uri returns this same cursor object, which the caller gets back so
        // it can check that the screen closed it.
        shadowOf(activity.getContentResolver()).setCursor(picked, cursor);
        activity.findViewById(R.id.gallery_button).performClick();
        // Assumes the gallery click made the only request not yet taken; the calling test drains
        // the camera requests from setup first.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        return cursor;
    }

    @Test
    public void galleryPicturesWithoutAPathAreToldAndLeaveTheCopyEmpty() {
        OcrCreamerACtivity1 search = Robolectric.buildActivity(OcrCreamerACtivity1.class).setup().get();
        CopyActivity copy = Robolectric.buildActivity(CopyActivity.class).setup().get();
        // Discards the camera requests both screens sent during setup, so pickPathless finds the
        // gallery request next.
        shadowOf(search).getNextStartedActivityForResult();
        shadowOf(copy).getNextStartedActivityForResult();
        for (String shape : new String[]{"nodata", "empty", "nullpath"}) {
            ((TextView) search.findViewById(R.id.info_text_view)).setText("");
            assertTrue(pickPathless(search, shape).isClosed());
            assertTrue(pickPathless(copy, shape).isClosed());
            // Lets posted UI updates run before the screens' text and views are checked.
            ShadowLooper.idleMainLooper();
            assertFalse(text(search, R.id.info_text_view).isEmpty());
            assertEquals(View.VISIBLE, copy.findViewById(R.id.activity_no).getVisibility());
        }
        // After three failed picks, printing is still refused with the same toast as before any
        // scan.
        copy.findViewById(R.id.re_print).performClick();
        assertEquals("请先扫描证件后再开启复印", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureSearchOpensTheGalleryAndSearchesThePicturesText() throws Exception {
        PictureSearchActivity activity = Robolectric.buildActivity(PictureSearchActivity.class).setup().get();
        // This screen opens the gallery when it starts, so playGallery takes that request without
        // a click.
        playGallery(activity, picture(QUESTION));
        waitFor(() -> text(activity, R.id.info_text_view).contains(QUESTION));
        assertTrue(searchQuery(activity).contains(QUESTION));
        activity.findViewById(R.id.re_than).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ig_bank_look).getVisibility());
        activity.findViewById(R.id.re_than_close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ig_bank_look).getVisibility());
        activity.findViewById(R.id.try_agin).performClick();
        // Try again here reopens the gallery (101), whereas the photo search screens reopen the
        // camera.
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.findViewById(R.id.general_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Robolectric has no PDF writer: pages are drawn on bitmaps, and the file records their count. */
    @Implements(PdfDocument.class)
    public static class PagesOnBitmaps {
        /**
         * Each shadowed document has its own counter, raised once per finished page; a document
         * with one finished page writes "pages 1".
         */
        private int pages;

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws Exception {
            // The Page constructor is not public, so it is reached by reflection. It is given a
            // Canvas over a bitmap the size of the page info, which lets the screen draw as usual.
            Constructor<PdfDocument.Page> page = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
            page.setAccessible(true);
            return page.newInstance(new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888)), info);
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
            pages++;
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            // Writes only the page count as ASCII text instead of PDF bytes; the test reads this
            // text back.
            out.write(("pages " + pages).getBytes(StandardCharsets.US_ASCII));
        }

        /**
         * Does nothing, since the shadow holds nothing to release.
         */
        @Implementation
        protected void close() {
        }
    }

    @Test
    @Config(shadows = PagesOnBitmaps.class)
    public void copyShowsThePictureAndItsTextAndPrintsThemAsPdf() throws Exception {
        CopyActivity activity = Robolectric.buildActivity(CopyActivity.class).setup().get();
        // Printing before anything has been scanned only shows the toast.
        activity.findViewById(R.id.re_print).performClick();
        assertEquals("请先扫描证件后再开启复印", ShadowToast.getTextOfLatestToast());

        playCamera(activity, picture(QUESTION));
        waitFor(() -> text(activity, R.id.info_text_view).contains(QUESTION));
        assertNotNull(((ImageView) activity.findViewById(R.id.ig_bank_look)).getDrawable());
        // Runs the work posted by the scan before printing starts.
        ShadowLooper.idleMainLooper();
        // Without write permission, the first print only requests the permission and writes no
        // file.
        activity.findViewById(R.id.re_print).performClick();
        File pdf = new File(Environment.getExternalStorageDirectory(), "table.pdf");
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(pdf.exists());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted, the second print writes table.pdf, and "pages 1" shows that
        // exactly one page was finished.
        activity.findViewById(R.id.re_print).performClick();
        assertEquals("pages 1", new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII));
    }
}
