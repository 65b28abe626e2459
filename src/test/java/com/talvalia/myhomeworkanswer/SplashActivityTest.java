/*
 * Each test builds the splash, then advances the main looper clock by one second so that delayed
 * work has run before the consent dialog is inspected. Taps always go to the most recently shown
 * dialog. The started intents and stored preferences then show which path was taken. Agreeing
 * stores consent and moves on to MainActivity. Refusing opens a second dialog that can return to
 * the policy or close the app, and the two links in the dialog text open WebPolicyActivity.
 * Preferences stay set across activities within one test, which is how the second start skips the
 * dialog.
 */
package com.talvalia.myhomeworkanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The consent dialog's paths, its two links, and a second start that goes by the stored answer. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static void idle() {
        // idleFor runs everything posted to the main looper with a delay of up to one second from
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private SplashActivity start() {
        // setup() runs create, start and resume, and the idle that follows lets delayed posts run
        // before the test looks at any dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    private static Dialog tap(int id) {
        // This is always the most recently shown dialog, so tap must follow the step that showed
        // the dialog it means to press.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
        return dialog;
    }

    private static String nextStarted(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Null when nothing was started, as happens after the app is closed.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void agreeStoresConsentAndGoesOnToMainWithoutAd() {
        SplashActivity splash = start();
        assertEquals("隐私政策及权限说明", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertFalse(tap(R.id.tv_ok).isShowing());
        // Agreeing stores 6 under mstate in mrivers, and true under rule in the rule preferences.
        assertEquals(6, splash.getSharedPreferences("mrivers", Context.MODE_PRIVATE).getInt("mstate", 0));
        assertTrue(splash.getSharedPreferences("rule", Context.MODE_PRIVATE).getBoolean("rule", false));
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());

        // A second start skips the dialog and goes straight on.
        Dialog first = ShadowDialog.getLatestDialog();
        // With consent stored, the second start shows no new dialog, so the latest dialog is still
        // the first one.
        SplashActivity again = start();
        assertTrue(first == ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted(again));
    }

    @Test
    public void refuseAsksAgainThenReconsiderOrClose() {
        SplashActivity splash = start();
        // Refusing hides the policy dialog and shows a second dialog with its own message.
        Dialog policy = tap(R.id.tv_cancel);
        assertFalse(policy.isShowing());
        assertEquals("十分抱歉：", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        tap(R.id.yes); // 我再想想
        // The same policy dialog object is shown again, not a new one.
        assertTrue(policy.isShowing());
        assertFalse(splash.isFinishing());
        // Refuses again by clicking the policy dialog directly, which brings back the second
        // dialog whose no button closes the splash.
        policy.findViewById(R.id.tv_cancel).performClick();
        idle();
        tap(R.id.no); // 关闭应用
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(splash));
        // Closing leaves mstate at its default of 0, so no consent was stored.
        assertEquals(0, splash.getSharedPreferences("mrivers", Context.MODE_PRIVATE).getInt("mstate", 0));
    }

    @Test
    public void linksOpenAgreementAndPrivacyPages() {
        SplashActivity splash = start();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_text);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // There are exactly two links, in text order: the user agreement first, then the privacy
        // page.
        assertEquals(2, links.length);
        String[] urls = {"file:////android_asset/userRule.html", "file:////android_asset/privateRule.html"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            // The page's intent is recorded on the application's shadow, not on the splash's.
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebPolicyActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("url"));
            // The privateRule extra is true only for the second link.
            assertEquals(i == 1, page.getBooleanExtra("privateRule", false));
        }
    }
}
