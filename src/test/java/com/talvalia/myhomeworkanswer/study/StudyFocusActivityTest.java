/*
 * Robolectric drives the focus screen: each test clicks a start button, moves the main looper's
 * clock with advance so the countdown's posted work runs, then checks the timer text, panelVisible
 * and Toasts.
 */
package com.talvalia.myhomeworkanswer.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvalia.myhomeworkanswer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The focus timer: rounds count down on the main looper and their end reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class StudyFocusActivityTest {

    /**
     * JUnit builds a new instance per test method, so each test starts from a fresh resumed
     * activity.
     */
    private final StudyFocusActivity activity = Robolectric.buildActivity(StudyFocusActivity.class).setup().get();

    /**
     * The cast keeps whole milliseconds, so 60.5 becomes 60500 ms.
     */
    private void advance(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    @Test
    public void focusRoundCountsDownAnHourAndCompletes() {
        assertTrue(activity.panelVisible);
        activity.findViewById(R.id.btn_2).performClick();
        assertFalse(activity.panelVisible);
        assertEquals("60:00", activity.progressLayout.timerView.getText().toString());
        // 3600 − 60.5 leaves 3539.5 s, which the timer shows rounded up as 59:00.
        advance(60.5);
        assertEquals("59:00", activity.progressLayout.timerView.getText().toString());
        assertEquals(0, ShadowToast.shownToastCount());
        // 60.5 + 3540 = 3600.5 s, just past the hour, so the round has ended.
        advance(3540);
        assertEquals(0, activity.progressLayout.getCurrentValue());
        assertEquals("专注完成，休息一下吧！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.panelVisible);
    }

    @Test
    public void breakTakesItsListenerAfterStartAndANewRoundCancelsIt() {
        activity.findViewById(R.id.btn_3).performClick();
        // At 19.5 s the break still shows 00:01, and one more second ends it with its toast.
        advance(19.5);
        assertEquals("00:01", activity.progressLayout.timerView.getText().toString());
        advance(1);
        assertEquals("休息结束，开始专注吧！", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_4).performClick();
        advance(10);
        activity.findViewById(R.id.btn_2).performClick();
        advance(30);
        // Still only the break-end toast: nothing was toasted in the 40 s after the btn_4 round,
        // which btn_2's round replaced after 10 s.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("59:30", activity.progressLayout.timerView.getText().toString());
    }
}
