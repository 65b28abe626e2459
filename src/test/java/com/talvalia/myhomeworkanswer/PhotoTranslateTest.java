/*
 * Before each test, a TranslateServer is started and its url is published through the
 * translate.url system property. The OCR client also gets a token, and a picture of GOOD MORNING
 * is written to the cache directory. After each test, the server stops and the properties and
 * token are cleared. The first test drives EnglishSearchActivity through its camera and gallery
 * results, and the second sends an empty translation. The third goes from the PhotoActivity grid
 * to PhotoTranslateActivity1 using the intent the grid starts. Results come from background work,
 * so every check waits with await.
 */
package com.talvalia.myhomeworkanswer;

import static app.ui.translate.WordTranslateTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.fanyi.TranslateServer;
import com.talvalia.myhomeworkanswer.phototranslate.PhotoActivity;
import com.talvalia.myhomeworkanswer.phototranslate.PhotoTranslateActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import app.ocr.api.client.RequestManager;

/** Photo translation and the photo grid, behind the OCR licence check (the test hands the client a token). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTranslateTest {

    /**
     * A new server is created for every test and stopped in stop().
     */
    private TranslateServer server;
    private File picture;

    @Before
    public void start() throws Exception {
        // The screens reach this server only through the url published in translate.url.
        server = new TranslateServer(0, "YOUR_APP_ID", "YOUR_SECRET_KEY");
        System.setProperty("translate.url", server.url());
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).initWithToken("test-token");
        // No paint colour is set, so the text is drawn in Paint's default black on white, on a 900
        // by 240 bitmap at size 90.
        Bitmap bitmap = Bitmap.createBitmap(900, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(90);
        canvas.drawText("GOOD MORNING", 40, 150, paint);
        // The same cache file is overwritten before every test.
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "text.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("translate.url");
        // gallery is set only by gridOpensPictureTranslation, but it is cleared after every test
        // so it never carries over.
        System.clearProperty("gallery");
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).initWithToken(null);
    }

    @Test
    public void photographedTextComesBackTranslated() throws Exception {
        EnglishSearchActivity activity = Robolectric.buildActivity(EnglishSearchActivity.class).setup().get();
        // setup() has already sent the camera request, which is taken here without a click.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(102, camera.requestCode);
        // The camera result carries no data; the picture reaches the screen only through the
        // outputFilePath extra.
        Files.copy(picture.toPath(), Paths.get(camera.intent.getStringExtra("outputFilePath")),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        TextView shown = activity.findViewById(R.id.tran_show);
        await(() -> shown.length() > 0);
        assertEquals("GOOD MORNING", ((TextView) activity.findViewById(R.id.tran_input)).getText().toString().trim());
        // This screen shows the translation without the space, whereas PhotoTranslateActivity1's
        // resultText keeps it.
        assertEquals("[zh] GOODMORNING", shown.getText().toString());
        // After one translation, the visite preference holds 100 under password.
        assertEquals(100, activity.getSharedPreferences("visite", 0).getInt("password", 0));

        // The gallery gives the same picture (with the storage permission); try again retakes; back finishes.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.gallery_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        // Cleared so that await waits for the gallery result instead of seeing the camera one.
        shown.setText("");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> shown.length() > 0);
        assertEquals("[zh] GOODMORNING", shown.getText().toString());
        activity.findViewById(R.id.try_agin).performClick();
        // Try again reopens the camera (request code 102).
        assertEquals(102, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.findViewById(R.id.input_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Translating nothing is refused by the service; the screen says so instead of staying silent. */
    @Test
    public void refusedTranslationSaysToTryLater() throws Exception {
        EnglishSearchActivity activity = Robolectric.buildActivity(EnglishSearchActivity.class).setup().get();
        // Nothing has been recognised, so the translation sent is empty and the service refuses
        // it.
        activity.findViewById(R.id.re_tran).performClick();
        TextView shown = activity.findViewById(R.id.tran_show);
        await(() -> shown.length() > 0);
        assertEquals("当前访问人数较多，请稍后再试...", shown.getText().toString());
    }

    @Test
    public void gridOpensPictureTranslation() throws Exception {
        // Points the Gallery provider at the picture file, for this test only.
        System.setProperty("gallery", picture.getPath());
        // create("media") registers the provider under the media authority before the grid queries
        // it.
        Robolectric.buildContentProvider(StartRunner.Gallery.class).create("media");
        PhotoActivity grid = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.get_picture_recyclerview);
        // The grid fills in the background, so the test waits until it shows exactly the one
        // picture.
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // Tapping the picture starts the next screen with the picture's path in the image extra,
        // and records one use under MyUse.
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(picture.getPath(), next.getStringExtra("image"));
        assertEquals(1, grid.getSharedPreferences("MyUse", 0).getInt("use_text", 0));

        // Started with the grid's own intent, so this screen reads the same image extra.
        PhotoTranslateActivity1 screen = Robolectric.buildActivity(PhotoTranslateActivity1.class, next).setup().get();
        View translation = screen.findViewById(R.id.re_photo_tran);
        View original = screen.findViewById(R.id.re_photo_tran1);
        await(() -> translation.getVisibility() == View.VISIBLE);
        assertEquals("[zh] GOOD MORNING", screen.resultText);
        assertNotNull(((ImageView) screen.findViewById(R.id.tran_imageview)).getDrawable());
        // Tapping the translation shows the original view, and tapping the original hides it
        // again.
        translation.performClick();
        assertEquals(View.VISIBLE, original.getVisibility());
        original.performClick();
        assertEquals(View.GONE, original.getVisibility());
        screen.findViewById(R.id.input_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
