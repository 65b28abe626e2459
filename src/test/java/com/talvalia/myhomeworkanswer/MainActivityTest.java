/*
 * Drives MainActivity through its tiles, marquee and float menu, checking which screen each one
 * opens. It also covers the locked photo tile, the version check, sharing, the token-failure alert
 * and pressing back twice to exit. Time moves on Robolectric's main looper clock, which idle
 * advances, so delayed work such as the loading dialog closing and the pulse animation happens
 * only when a test moves the clock.
 */
package com.talvalia.myhomeworkanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.sunfusheng.marqueeview.MarqueeView;
import com.talvalia.myhomeworkanswer.BaiduTranslate.WordTranslateActivity;
import com.talvalia.myhomeworkanswer.eays.ClassActivity1;
import com.talvalia.myhomeworkanswer.eays.TextSerachActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen's tiles, marquee, float menu, licence refusal, exit panel and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh screen per test, since JUnit builds a new test instance for each method.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Advances 100 ms after the click so posted starts have run, then pops the next started
     * intent, which is null when the tap started nothing.
     */
    private Intent tap(View view) {
        view.performClick();
        idle(100);
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen, View view) {
        // When nothing was started, this fails with a NullPointerException rather than a mismatch.
        assertEquals(screen.getName(), tap(view).getComponent().getClassName());
    }

    @Test
    public void tilesAndMarqueeOpenTheirScreens() {
        // Tiles and screens pair up by index, and the last three tiles all open TaskActivity.
        int[] tiles = {R.id.topicture_search, R.id.chinese_search, R.id.math_search, R.id.english_search,
                R.id.other_search, R.id.input_serach, R.id.main_coment, R.id.main_get};
        Class<?>[] screens = {TextSerachActivity.class, ChineseSearchActivity.class, MathSearchActivity.class,
                WordTranslateActivity.class, ClassActivity1.class, TaskActivity.class, TaskActivity.class, TaskActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertOpens(screens[i], main.findViewById(tiles[i]));
        }
        MarqueeView marquee = main.findViewById(R.id.marqueeView);
        for (int i = 0; i < 2; i++) {
            // Each of the first two marquee children is made the displayed one and then tapped.
            marquee.setDisplayedChild(i);
            assertOpens(TaskActivity.class, marquee.getChildAt(i));
        }
    }

    @Test
    public void photoTileAsksForTheTaskUntilUnlocked() {
        tap(main.findViewById(R.id.takephoto_search));
        // Before unlocking, the photo tile shows a task dialog instead of opening a screen, and
        // that dialog's yes button opens TaskActivity.
        Dialog task = ShadowDialog.getLatestDialog();
        task.findViewById(R.id.yes).performClick(); // 免费领取
        assertEquals(TaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // commit writes the count of 100 synchronously, so the next tap reads it; with the camera
        // also granted, the tile opens the camera screen.
        main.getSharedPreferences("MySuccessed", 0).edit().putInt("successed_text", 100).commit();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertOpens(OcrCreamerACtivity.class, main.findViewById(R.id.takephoto_search));
    }

    @Test
    public void floatMenuItemsDoWhatTheListenerSays() {
        View menu = MainActivity.getFloatMenu(main).content;
        // The menu starts hidden, and start_set shows it.
        assertEquals(View.GONE, menu.getVisibility());
        main.findViewById(R.id.start_set).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Items and screens pair up by index; item_about, for example, opens OpinionActivity.
        int[] items = {R.id.item_free, R.id.item_wrongnote, R.id.item_study, R.id.item_opinion, R.id.item_service,
                R.id.item_policy, R.id.item_recomnd, R.id.item_taskset, R.id.item_report, R.id.item_about};
        Class<?>[] screens = {TaskActivity.class, ClassActivity1.class, TaskActivity.class, WebmakeviewActivity1.class,
                WebPolicyActivity.class, WebPolicyActivity.class, RecomentActivity.class, TaskMatterActivity.class,
                ReportActivity.class, OpinionActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertOpens(screens[i], menu.findViewById(items[i]));
        }

        tap(menu.findViewById(R.id.item_banben));
        Dialog loading = MainActivity.getLoadingDialog(main);
        assertTrue(loading.isShowing());
        // The loading dialog from the version item stays up until the clock passes its delay, and
        // 1600 ms is enough for it to close and the toast to appear.
        idle(1600);
        assertFalse(loading.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已经是最新版本"));

        tap(menu.findViewById(R.id.item_share));
        // The share dialog's send button starts a chooser that wraps an ACTION_SEND intent.
        Intent chooser = tap(MainActivity.getDialog(main).findViewById(R.id.share_send));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The privacy item opens the application details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, tap(menu.findViewById(R.id.item_privateset)).getAction());
    }

    @Test
    public void licenceRefusalShowsTheAppsMessage() {
        // Set-up has already shown this alert, carrying the token-failure title.
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(message);
        assertEquals("licence方式获取token失败", shadowOf(message).getTitle().toString());
        message.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the no-network code leads to the Wi-Fi settings.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void exitPanelBackTwiceAndPulse() {
        // After five seconds on the clock, the task image has exactly one animation.
        idle(5000);
        assertEquals(1, shadowOf(MainActivity.getTaskImage(main)).getAnimations().size());
        ViewGroup exitPanel = main.findViewById(R.id.reexit);
        // tranagin hides the exit panel.
        main.findViewById(R.id.tranagin).performClick();
        assertEquals(View.GONE, exitPanel.getVisibility());
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed(); // the second press within 2 s leaves the screen as Android does
        // The second press adds no toast, so the count stays at the first one.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(main.isFinishing());
    }
}
