/*
 * Robolectric tests of the web screens, the feedback form, the grammar topic list, and the about
 * and static screens. Each test builds an activity, clicks a view, and checks the intent it
 * recorded, the URL last loaded into a WebView as the shadow records it, the toasts and dialogs,
 * or isFinishing. openPage replays a recorded intent into a new WebPolicyActivity so the page it
 * loads can be read.
 */
package com.talvalia.myhomeworkanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The web screens, the feedback form, the grammar topics and the static pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Reads the URL last passed to the WebView's load call; it is null when nothing was loaded.
     */
    private static String loaded(Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    /**
     * Asserts that the intent targets WebPolicyActivity, then builds that screen with the same
     * intent so its extras reach onCreate.
     */
    private static WebPolicyActivity openPage(Intent started) {
        assertEquals(WebPolicyActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WebPolicyActivity.class, started).setup().get();
    }

    @Test
    public void grammarTopicOpensItsBundledPage() throws Exception {
        LanguageStudyActivity activity = Robolectric.setupActivity(LanguageStudyActivity.class);
        ListView list = activity.findViewById(R.id.yufa_list);
        // Sixteen topics, so position 15 is the last one.
        assertEquals(16, list.getAdapter().getCount());
        assertEquals("十六、倒装句", ((app.tipslist.TipItem) list.getAdapter().getItem(15)).text);
        // No row view is passed; the click carries position 15 and id 15.
        list.performItemClick(null, 15, 15);
        WebPolicyActivity page = openPage(shadowOf(activity).getNextStartedActivity());
        // The exact asset URL string, with its four slashes, is what the screen loads.
        assertEquals("file:////android_asset/daozhuangju.html", loaded(page, R.id.web_policy));
        page.findViewById(R.id.web_policy_back).performClick();
        assertTrue(page.isFinishing());
        activity.findViewById(R.id.no_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyPageTheAppNamesIsBundled() throws Exception {
        LanguageStudyActivity activity = Robolectric.setupActivity(LanguageStudyActivity.class);
        // Every URL must begin with the asset prefix; what follows it must be a bundled asset,
        // otherwise open throws and the test fails.
        for (String url : LanguageStudyActivity.getPageUrls(activity)) {
            activity.getAssets().open(url.substring("file:////android_asset/".length())).close();
        }
        activity.getAssets().open("userRule.html").close();
        activity.getAssets().open("privateRule.html").close();
    }

    @Test
    public void webPageLoadsItsUrlWhenOnline() {
        Intent intent = new Intent().putExtra("makeurl", "https://beian.miit.gov.cn/");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals("https://beian.miit.gov.cn/", loaded(activity, R.id.web_webview));
        assertEquals(View.GONE, activity.findViewById(R.id.not_net).getVisibility());
        activity.findViewById(R.id.web_makeview_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageShowsNoNetworkWhenOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // Without an active network the screen shows the no-network view and hides the WebView
        // without loading anything.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent().putExtra("makeurl", "https://beian.miit.gov.cn/");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_net).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.web_webview).getVisibility());
        assertEquals(null, loaded(activity, R.id.web_webview));
    }

    @Test
    public void pageFileInputOpensTheChooserAndGetsThePick() {
        Intent intent = new Intent().putExtra("makeurl", "https://support.qq.com/");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_webview);
        List<Uri[]> picked = new ArrayList<>();
        // Calls the screen's chrome client directly with a callback that collects the Uris. The
        // parameters supply an image get-content intent.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, picked::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The screen starts the chooser for a result with request code 10000.
        assertEquals(10000, chooser.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/1");
        // Delivering the pick passes its Uri to the callback as the first array element.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked.get(0)[0]);
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndSubmittedWhenTyped() {
        WebmakeviewActivity1 activity = Robolectric.setupActivity(WebmakeviewActivity1.class);
        // With the text empty, the button shows a toast and leaves the latest dialog closed.
        activity.findViewById(R.id.re_web_back).performClick();
        assertEquals("没有反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((TextView) activity.findViewById(R.id.re_edit_text)).setText("希望增加更多科目");
        activity.findViewById(R.id.re_web_back).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // Moving the clock forward 1 s lets the delayed submission finish: a toast, the dialog
        // closed and the screen finishing.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("成功提交", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheAppAndOpensItsPages() {
        // Android's package manager hands out the app's own icon; Robolectric's needs to be told.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(R.mipmap.applogo));
        OpinionActivity activity = Robolectric.setupActivity(OpinionActivity.class);
        assertEquals("作业答案", ((TextView) activity.findViewById(R.id.tv_appname)).getText().toString());
        // The version text must read "1.0" and the logo view must get a drawable, which needs the
        // icon set above.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.aboutVersion)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.ig_logo)).getDrawable());
        activity.findViewById(R.id.fuwu).performClick();
        assertEquals("file:////android_asset/userRule.html", loaded(openPage(shadowOf(activity).getNextStartedActivity()), R.id.web_policy));
        activity.findViewById(R.id.yinsi).performClick();
        assertEquals("file:////android_asset/privateRule.html", loaded(openPage(shadowOf(activity).getNextStartedActivity()), R.id.web_policy));
        activity.findViewById(R.id.icp_text).performClick();
        // The record row opens the in-app web screen, passing its URL in the "makeurl" extra.
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("https://beian.miit.gov.cn/", record.getStringExtra("makeurl"));
        activity.findViewById(R.id.no_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void staticPagesGoBack() {
        for (Class<? extends Activity> page : java.util.Arrays.asList(RecomentActivity.class, ReportActivity.class, WebmakeviewActivity1.class)) {
            Activity activity = Robolectric.setupActivity(page);
            // WebmakeviewActivity1 closes through a different back id from the other two screens.
            int back = page == WebmakeviewActivity1.class ? R.id.web_makeview_back : R.id.no_back;
            activity.findViewById(back).performClick();
            assertTrue(page.getSimpleName(), activity.isFinishing());
        }
    }
}
