/*
 * Runs the word translation screen against a local TranslateServer and checks results, refusals,
 * the camera permission flow, offline handling and the language-code tables. The server's address
 * reaches the app through the translate.url system property. The translate helper starts the
 * server, builds the screen and fires a translation without waiting, and tests then poll with
 * await until the asynchronous reply lands. stop ends the server and clears the property after
 * every test, so no test sees another's.
 */
package app.ui.translate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.fanyi.TranslateServer;
import com.talvalia.myhomeworkanswer.BaiduTranslate.WordTranslateActivity;
import com.talvalia.myhomeworkanswer.EnglishSearchActivity;
import com.talvalia.myhomeworkanswer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Word translation through its screen against the translate stand-in server, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class WordTranslateTest {

    /**
     * Set by translate and stopped in stop; it stays null in tests that never start a server.
     */
    private TranslateServer server;

    private WordTranslateActivity translate(String secretKey, int language, String text) throws Exception {
        // The key passed here decides whether the app's signature passes:
        // refusedSignShowsNoTranslation passes a different key and expects a refusal.
        server = new TranslateServer(0, "YOUR_APP_ID", secretKey);
        // Set before the screen is built, so the screen's request targets this server.
        System.setProperty("translate.url", server.url());
        WordTranslateActivity activity = Robolectric.buildActivity(WordTranslateActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(language);
        // Idling lets the spinner's selection reach the screen before text is typed and the button
        // is clicked; position 1 is the label that languageLabelsMapToCodes maps to en.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.et_inputword)).setText(text);
        activity.findViewById(R.id.ig_tran).performClick();
        // Returns right after the click; the reply arrives later, so callers wait with await.
        return activity;
    }

    /**
     * Polls up to 600 times, each round idling the main looper for 25 ms and sleeping 25 ms of
     * real time, which gives a reply roughly 15 s of wall time. The final idle flushes work posted
     * by the last step, and the assertion fails the test on a timeout.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        // Cleared even when no server was started, so a later test never inherits an address.
        System.clearProperty("translate.url");
    }

    @Test
    public void typedTextComesBackTranslated() throws Exception {
        WordTranslateActivity activity = translate("YOUR_SECRET_KEY", 1, "苹果 树");
        TextView result = activity.findViewById(R.id.result_word);
        await(() -> result.length() > 0);
        // The expected text is the en code in brackets followed by the input, which also shows
        // that spinner position 1 sent en.
        assertEquals("[en] 苹果 树", result.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.re_welcome).getVisibility());
        // A fresh instance also starts with the welcome panel hidden, so a finished translation is
        // remembered beyond the activity that made it.
        WordTranslateActivity again = Robolectric.buildActivity(WordTranslateActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.re_welcome).getVisibility());
    }

    /** A sign made with another key is refused; the screen keeps its welcome panel and shows nothing. */
    @Test
    public void refusedSignShowsNoTranslation() throws Exception {
        WordTranslateActivity activity = translate("ANOTHER_KEY", 1, "apple");
        // Waits on resultJson instead of the text view, since a refused reply never fills the
        // view.
        await(() -> activity.resultJson != null);
        assertEquals("54001", activity.resultJson.getString("error_code"));
        // Another idle lets any UI update from the reply run before the view is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("", ((TextView) activity.findViewById(R.id.result_word)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_welcome).getVisibility());
    }

    /** The camera button asks for the camera as its dialog says; once granted it opens photo translation. */
    @Test
    public void cameraButtonAsksThenOpensPhotoTranslation() {
        WordTranslateActivity activity = Robolectric.buildActivity(WordTranslateActivity.class).setup().get();
        activity.findViewById(R.id.fab_tran).performClick();
        // The explanation dialog comes first, and its yes button is what triggers the runtime
        // request.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("权限说明", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Once the permission is granted, the same button skips the dialog and starts the photo
        // translation screen.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.fab_tran).performClick();
        assertEquals(EnglishSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // no_back finishes the screen.
        activity.findViewById(R.id.no_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A refusal for good is remembered (30); the camera button then leads to the app's settings. */
    @Test
    public void cameraRefusedForGoodOpensAppSettings() {
        ActivityController<WordTranslateActivity> controller = Robolectric.buildActivity(WordTranslateActivity.class).setup();
        WordTranslateActivity activity = controller.get();
        // The denial under request code 1 is fed straight to the callback, without going through
        // Robolectric's permission request.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        // The pause and resume cycle runs before the count is read, so the check covers what the
        // screen holds after coming back.
        controller.pause().resume();
        assertEquals(30, WordTranslateActivity.getSuccessCount(activity));
        activity.findViewById(R.id.fab_tran).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("相机权限被禁用", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        // The yes button on the disabled-camera dialog opens the application details settings
        // page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void offlineTranslateToastsAndOpensWifiSettings() throws Exception {
        // The active network is removed before the screen is built, so the click below meets the
        // offline branch.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WordTranslateActivity activity = Robolectric.buildActivity(WordTranslateActivity.class).setup().get();
        activity.findViewById(R.id.ig_tran).performClick();
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        // The settings page opens some time after the toast, hence the poll instead of a direct
        // check.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Every label of the spinner's array maps to its API code, in both screens' switches. */
    @Test
    public void languageLabelsMapToCodes() {
        // The expected codes follow the order of the languagelist array, so the length check
        // catches an array entry added without a code.
        String[] codes = {"zh", "en", "yue", "wyw", "jp", "kor", "fra", "spa", "th", "ara", "ru", "pt", "de", "it",
                "el", "nl", "pl", "bul", "est", "dan", "fin", "cs", "rom", "slo", "swe", "hu", "cht", "vie"};
        String[] labels = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.languagelist);
        assertEquals(codes.length, labels.length);
        WordTranslateActivity word = new WordTranslateActivity();
        EnglishSearchActivity photo = new EnglishSearchActivity();
        // Each label is set on both screens through their static helpers and resolved separately.
        // The label is the assertion message, so a failure names the label that mapped wrongly;
        // for example, index 1 must give en on both screens.
        for (int i = 0; i < codes.length; i++) {
            WordTranslateActivity.setSelectedLanguage(word, labels[i]);
            WordTranslateActivity.resolveLanguageCode(word);
            EnglishSearchActivity.setSelectedLanguage(photo, labels[i]);
            EnglishSearchActivity.updateLanguageCode(photo);
            assertEquals(labels[i], codes[i], WordTranslateActivity.getLangCode(word));
            assertEquals(labels[i], codes[i], EnglishSearchActivity.getLanguageCode(photo));
        }
    }
}
