/*
 * Robolectric tests of the task screen and its rules screen. Each test checks the ints the screens
 * store in named SharedPreferences files, the intents they record, their dialogs and toasts, and
 * which of each pair of views (an id and its "1" counterpart) is visible. The helpers read and
 * write those ints, tap a view and drain the main looper, and take the next started intent.
 * Several tests move the looper's clock forward 5 s so the screen's periodic refresh reapplies the
 * stored states.
 */
package com.talvalia.myhomeworkanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The task screen's jobs, the claim's two branches, the 5 s refresh and the task switch's stored values. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    /**
     * The application context behind every preference read and write in these tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * A missing key reads as 0, which the tests treat as not done.
     */
    private int stored(String file, String key) {
        return app.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
    }

    private void store(String file, String key, int value) {
        // commit writes synchronously, so the activity sees the value the next time it reads.
        app.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Takes the oldest recorded start, so successive calls return successive intents.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void shareTaskCountsOpensTheShareScreenAndSharesThePicture() {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        tap(task, R.id.to_share);
        assertEquals(1, stored("MyShare", "share_text"));
        Intent started = nextStarted();
        assertEquals(ShareImageActivity.class.getName(), started.getComponent().getClassName());
        // Five seconds lets the refresh run once, swapping the share row to its done view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shown(task, R.id.to_share1));
        assertFalse(shown(task, R.id.to_share));

        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class, started).setup().get();
        tap(share, R.id.share_image_send);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.myhomeworkanswer.fileProvider", stream.getAuthority());
        // Sending writes the picture to files/share/share_image.png before the chooser starts.
        assertTrue(new File(app.getFilesDir(), "share/share_image.png").length() > 0);
    }

    @Test
    public void praiseOpensTheMarketWatchLoadsTheVideoAndBothShowDone() {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        tap(task, R.id.to_praise);
        assertEquals(1, stored("MyPraise", "praise_text"));
        // No app market resolves here, so the app's own toast shows.
        assertEquals("您的手机没有安装应用市场", ShadowToast.getTextOfLatestToast());
        tap(task, R.id.to_watch);
        assertEquals(1, stored("MyWatch", "watch_text"));
        // After the tap the ad object exists but has not loaded in this environment.
        assertNotNull(task.rewardVideoAd);
        assertFalse(task.rewardLoaded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shown(task, R.id.to_praise1));
        assertFalse(shown(task, R.id.to_praise));
        assertTrue(shown(task, R.id.to_watch1));
        assertFalse(shown(task, R.id.to_watch));
    }

    @Test
    public void claimWithNoTaskDoneOnlyToasts() {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        tap(task, R.id.to_get);
        assertEquals("请先完成任务再来领取吧！", ShadowToast.getTextOfLatestToast());
        // With nothing done, no dialog is ever created.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, stored("MySuccessed", "successed_text"));
    }

    @Test
    public void claimWithATaskDoneStores100AndClosesTheScreen() {
        // Stored before the screen is built, so the screen reads it when it opens.
        store("MyWatch", "watch_text", 1);
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        tap(task, R.id.to_get);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜完成任务：", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The no button only closes the dialog.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        // Closing with the no button stores nothing.
        assertEquals(0, stored("MySuccessed", "successed_text"));

        tap(task, R.id.to_get);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("立即使用", ((TextView) dialog.findViewById(R.id.yes)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(100, stored("MySuccessed", "successed_text"));
        assertFalse(shown(task, R.id.to_get));
        assertTrue(shown(task, R.id.to_get1));
        // The yes button stores 100, swaps the claim row to its done view and finishes the screen.
        assertTrue(task.isFinishing());
    }

    @Test
    public void refreshEveryFiveSecondsShowsStoredStatesWithTheClaimLast() {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        store("MyPraise", "praise_text", 1);
        // A value stored after creation is seen only by the refresh: at 4 s the old state still
        // shows, and the 5 s mark shows the new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(shown(task, R.id.to_praise));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(task, R.id.to_praise1));
        // A claimed reward shows every row done, the never-shared one too, on each refresh.
        store("MySuccessed", "successed_text", 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shown(task, R.id.to_get1));
        assertTrue(shown(task, R.id.to_share1));
        assertEquals("已领取", ((TextView) task.findViewById(R.id.tv_share)).getText().toString());
    }

    @Test
    public void rulesOpenTheSettingsScreenAndBothBackButtonsClose() {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        tap(task, R.id.text_taskmatter);
        Intent started = nextStarted();
        assertEquals(TaskMatterActivity.class.getName(), started.getComponent().getClassName());
        TaskMatterActivity matter = Robolectric.buildActivity(TaskMatterActivity.class, started).setup().get();
        tap(matter, R.id.img_back);
        assertTrue(matter.isFinishing());
        tap(task, R.id.no_back);
        assertTrue(task.isFinishing());
    }

    @Test
    public void taskSwitchStoresItsStateAndTheUnlockValue() throws Exception {
        // A file left in cache/CacheUtils shows whether turning the switch on clears that folder.
        File cache = new File(app.getCacheDir(), "CacheUtils");
        cache.mkdirs();
        File cached = new File(cache, "old");
        assertTrue(cached.createNewFile());
        TaskMatterActivity matter = Robolectric.buildActivity(TaskMatterActivity.class).setup().get();
        Switch taskSwitch = matter.findViewById(R.id.switch_task);
        assertTrue(taskSwitch.isChecked());

        taskSwitch.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("taskopen", true));
        // Turning the switch off also stores 100 and leaves the cache alone.
        assertEquals(100, stored("MySuccessed", "successed_text"));
        assertTrue(cached.exists());

        // On again with no task done: 150, and the cache folder is emptied.
        taskSwitch.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("taskopen", false));
        assertEquals(150, stored("MySuccessed", "successed_text"));
        assertFalse(cached.exists());

        // On with a task done (as read when the screen opened): 100.
        store("MyShare", "share_text", 1);
        // The new screen reads share_text = 1 when it opens, so turning it off and on again gives
        // 100 instead of 150.
        Switch again = Robolectric.buildActivity(TaskMatterActivity.class).setup().get().findViewById(R.id.switch_task);
        again.performClick();
        again.performClick();
        assertEquals(100, stored("MySuccessed", "successed_text"));
    }
}
