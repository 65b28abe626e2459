/*
 * Each test gives the OCR client a token before it runs and clears it afterwards, so a test can
 * clear it early to make recognition fail. Screens are built with setup(), which already sends the
 * camera request. Results come in either through OcrTestSupport's playCamera and playGallery, or,
 * for the missing-path case, straight into onActivityResult with a content Uri served by a
 * registered provider. The error test also drives the recognition callback by hand to reach the
 * dialog that finishes the screen.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import app.ocr.api.client.RequestManager;
import app.ocr.sdk.client.error.RecognizeException;
import app.ui.listeners.OcrRecognitionCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Photo question search (OcrCreamerACtivity) and essay search (ChineseSearchActivity); a gallery pick with no file path on each OCR screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoAndEssaySearchTest {

    @Before
    public void behindTheLicenceCheck() {
        // No storage permission is granted here; tests that need one grant it themselves.
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).initWithToken("test-token");
    }

    @After
    public void dropToken() {
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).initWithToken(null);
    }

    @Test
    public void photoSearchRecognisesTheCameraPictureAndSearchesIt() throws Exception {
        OcrCreamerACtivity activity = Robolectric.buildActivity(OcrCreamerACtivity.class).setup().get();
        playCamera(activity, picture(QUESTION));
        waitFor(() -> text(activity, R.id.info_text_view).contains(QUESTION));
        assertTrue(searchQuery(activity).contains(QUESTION));
        // The loading dialog must already be dismissed once the result is shown.
        assertFalse(activity.loadingDialog.dialog.isShowing());

        activity.findViewById(R.id.re_than).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ig_bank_look).getVisibility());
        activity.findViewById(R.id.re_than_close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ig_bank_look).getVisibility());
        activity.findViewById(R.id.try_agin).performClick();
        // Try again on this screen reopens the camera (request code 102).
        assertEquals(102, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.findViewById(R.id.general_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoSearchTakesAGalleryPicture() throws Exception {
        // Granted before the screen is built, so the permission is already held when the gallery
        // button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        OcrCreamerACtivity activity = Robolectric.buildActivity(OcrCreamerACtivity.class).setup().get();
        // Discards the camera request from setup so that playGallery meets the gallery request.
        shadowOf(activity).getNextStartedActivityForResult();
        activity.findViewById(R.id.gallery_button).performClick();
        playGallery(activity, picture(QUESTION));
        waitFor(() -> text(activity, R.id.info_text_view).contains(QUESTION));
    }

    @Test
    public void photoSearchErrorsShowTheirMessageAndTheQuotaDialogFinishes() throws Exception {
        // Clears the token first, so recognising the camera picture fails with the missing-token
        // message.
        dropToken();
        OcrCreamerACtivity activity = Robolectric.buildActivity(OcrCreamerACtivity.class).setup().get();
        playCamera(activity, picture(QUESTION));
        // One idle is enough for the error to reach the views, so no waitFor is used here.
        ShadowLooper.idleMainLooper();
        assertEquals("no access token", text(activity, R.id.info_text_view));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_no).getVisibility());

        // Builds the callback by hand and reports code 17 to it, reaching the dialog without a
        // real recognition.
        new OcrRecognitionCallback(activity).onError(new RecognizeException(17, "quota"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.content)).getText().toString().contains("免费识别次数"));
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void essaySearchSendsTheTypedTextWithEssay() {
        ChineseSearchActivity activity = Robolectric.buildActivity(ChineseSearchActivity.class).setup().get();
        // With the input empty, the search control only shows a toast.
        activity.findViewById(R.id.img_search).performClick();
        assertEquals("没有可搜索的内容", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.et_input)).setText("春天");
        activity.findViewById(R.id.serach).performClick();
        // The query is the typed text followed by a fixed suffix.
        assertEquals("春天作文", searchQuery(activity));
        activity.findViewById(R.id.input_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void essayScanAsksForTheCameraThenFillsTheTextFromCameraAndGallery() throws Exception {
        ChineseSearchActivity activity = Robolectric.buildActivity(ChineseSearchActivity.class).setup().get();
        // Without the camera permission, the first click shows a dialog, and its yes button
        // requests the permission.
        activity.findViewById(R.id.img_creamersearch).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // With both permissions held, the same click starts the camera directly, giving the
        // request that playCamera answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.img_creamersearch).performClick();
        playCamera(activity, picture(QUESTION));
        // Recognised text must fill both the input field and info_text_view.
        waitFor(() -> text(activity, R.id.et_input).contains(QUESTION));
        assertTrue(text(activity, R.id.info_text_view).contains(QUESTION));

        // A second picture, picked from the gallery, must then bring its own recognised text into
        // the input field.
        activity.findViewById(R.id.gallery_button).performClick();
        playGallery(activity, picture("Spring"));
        waitFor(() -> text(activity, R.id.et_input).contains("Spring"));
    }

    /** A documents provider: its rows name the picture but give no file path (no _data column). */
    public static class Documents extends StartRunner.Gallery {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"question.png"});
            return cursor;
        }
    }

    @Test
    public void galleryPicksWithNoFilePathReportTheMissingImageOnEachScreen() {
        // "documents" serves the first pick, and the plain Gallery, under the media store
        // authority, answers the second.
        Robolectric.setupContentProvider(Documents.class, "documents");
        Robolectric.setupContentProvider(StartRunner.Gallery.class, MediaStore.AUTHORITY);
        // A row without the _data column, and a media store Uri with no row behind it.
        Uri[] picks = {Uri.parse("content://documents/question"), ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 404)};
        // Four screens times two picks gives eight fresh activities, each receiving one result.
        for (Class<? extends Activity> screen : Arrays.asList(OcrCreamerACtivity.class, PictureSearchActivity.class,
                ChineseSearchActivity.class, EnglishSearchActivity.class)) {
            for (Uri pick : picks) {
                Activity activity = Robolectric.buildActivity(screen).setup().get();
                // Calls onActivityResult directly with the gallery code 101, so the screen does
                // not have to send a request first.
                shadowOf(activity).callOnActivityResult(101, Activity.RESULT_OK, new Intent().setData(pick));
                ShadowLooper.idleMainLooper();
                // EnglishSearchActivity reports its message in tran_input; the other screens use
                // info_text_view.
                int shown = screen == EnglishSearchActivity.class ? R.id.tran_input : R.id.info_text_view;
                // The assertion message names the screen and the Uri, so a failure shows which of
                // the eight cases went wrong.
                assertEquals(screen.getSimpleName() + " " + pick, "image file not found", text(activity, shown));
                assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_no).getVisibility());
            }
        }
    }
}
