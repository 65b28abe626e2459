/*
 * Each test sets up a screen and checks that an empty field gives a toast and starts nothing. It
 * then fills the field and checks the web search intent the screen starts, the clipboard paste, or
 * that back finishes the screen. Robolectric records started intents, so each click's intent is
 * read back in order with getNextStartedActivity.
 */
package com.talvalia.myhomeworkanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.talvalia.myhomeworkanswer.eays.TextSerachActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The text search and input search screens: web search with the typed text, paste, back. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    /**
     * Takes the next started intent and checks that it is a web search with exactly this query. If
     * nothing was started the intent is null, and the check fails on getAction.
     */
    private static void assertWebSearch(Activity activity, String query) {
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, sent.getAction());
        assertEquals(query, sent.getStringExtra("query"));
    }

    @Test
    public void textSearchSendsTheTypedTextWithAnswerAdded() {
        TextSerachActivity activity = Robolectric.setupActivity(TextSerachActivity.class);
        activity.findViewById(R.id.serach).performClick();
        assertEquals("没有可搜索的内容", ShadowToast.getTextOfLatestToast());
        // The empty field must start nothing, not merely show the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((TextView) activity.findViewById(R.id.et_input_content)).setText("1+1");
        activity.findViewById(R.id.serach).performClick();
        // The text search appends a fixed suffix to the typed text.
        assertWebSearch(activity, "1+1答案");
        activity.findViewById(R.id.textsearch_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textSearchPastesTheClipboardsFirstItem() {
        TextSerachActivity activity = Robolectric.setupActivity(TextSerachActivity.class);
        // With an empty clipboard, paste only shows a toast.
        activity.findViewById(R.id.textsearch_paste).performClick();
        assertEquals("没有可粘贴的内容", ShadowToast.getTextOfLatestToast());
        ClipData clip = ClipData.newPlainText("", "三角形内角和");
        // A second item is added so the check shows that only the first item is pasted.
        clip.addItem(new ClipData.Item("second"));
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clip);
        activity.findViewById(R.id.textsearch_paste).performClick();
        assertEquals("三角形内角和", ((TextView) activity.findViewById(R.id.et_input_content)).getText().toString());
    }

    @Test
    public void inputSearchSendsTheTypedTextFromBothControls() {
        InputSearchActivity activity = Robolectric.setupActivity(InputSearchActivity.class);
        activity.findViewById(R.id.img_search).performClick();
        assertEquals("没有可搜索的内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((TextView) activity.findViewById(R.id.et_input)).setText("光合作用");
        activity.findViewById(R.id.serach).performClick();
        // Both controls send the typed text unchanged; each assert consumes one started intent, in
        // click order.
        assertWebSearch(activity, "光合作用");
        activity.findViewById(R.id.img_search).performClick();
        assertWebSearch(activity, "光合作用");
        activity.findViewById(R.id.input_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
