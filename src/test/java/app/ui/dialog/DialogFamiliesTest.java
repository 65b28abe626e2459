/*
 * Drives the three confirm-style dialog helpers and the loading dialog on a Robolectric activity,
 * checking button labels and which callback each button fires. Each test shows a dialog, reads the
 * yes button's text, then taps a button through click. The shared Recorder appends the callback's
 * name to calls, and click checks that name and that the dialog closed.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talvalia.myhomeworkanswer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Each family's yes button reaches onNegative and its no button onPositive, and the dialog closes. */
@RunWith(RobolectricTestRunner.class)
public class DialogFamiliesTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own set-up activity
     * and an empty calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    /**
     * One class serves all three helpers' Callback interfaces, so each callback appends a fixed
     * name to calls and the tests compare names, whichever helper fired.
     */
    private class Recorder implements ConfirmDialogHelper.Callback, ChoiceDialogHelper.Callback, AdChoiceDialogHelper.Callback {
        @Override
        public void onPositive() {
            calls.add("positive");
        }

        @Override
        public void onNegative() {
            calls.add("negative");
        }
    }

    /**
     * Idling the main looper runs any work the click posted before the checks. Removing the last
     * entry reads the newest callback and also keeps calls empty for the next click; if no
     * callback fired, remove(-1) throws and the test fails.
     */
    private void click(Dialog dialog, int id, String expected) {
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(expected, calls.remove(calls.size() - 1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmFamily() {
        ConfirmDialogHelper helper = new ConfirmDialogHelper();
        helper.showConfirm(activity, "提示", "确定删除此条记事内容吗?", new Recorder());
        assertEquals("删除", ((TextView) helper.dialog.findViewById(R.id.yes)).getText().toString());
        click(helper.dialog, R.id.yes, "negative");
        // The same helper is reused for a second dialog, and its dialog field then refers to the
        // new one, which click taps.
        helper.showChoice(activity, "提示", "去允许", new Recorder());
        click(helper.dialog, R.id.no, "positive");
    }

    @Test
    public void choiceFamily() {
        ChoiceDialogHelper helper = new ChoiceDialogHelper();
        helper.showChoice(activity, "提示", "相机", new Recorder());
        assertEquals("去允许", ((TextView) helper.dialog.findViewById(R.id.yes)).getText().toString());
        click(helper.dialog, R.id.yes, "negative");
        helper.showChoice(activity, "提示", "相机", new Recorder());
        click(helper.dialog, R.id.no, "positive");
    }

    @Test
    public void adChoiceFamily() {
        AdChoiceDialogHelper helper = new AdChoiceDialogHelper();
        helper.showAdChoice(activity, "提示", "今天的免费识别次数已经被抢光了", new Recorder());
        assertEquals("知道了", ((TextView) helper.dialog.findViewById(R.id.yes)).getText().toString());
        click(helper.dialog, R.id.yes, "negative");
        // An empty message still builds a dialog whose no button works.
        helper.showAdChoice(activity, "提示", "", new Recorder());
        click(helper.dialog, R.id.no, "positive");
    }

    @Test
    public void loadingDialogShowsItsText() {
        app.ui.listeners.LoadingDialog loading = new app.ui.listeners.LoadingDialog(activity);
        loading.show();
        assertTrue(loading.dialog.isShowing());
        assertEquals("识别搜索中...", ((TextView) loading.dialog.findViewById(R.id.dialog_text)).getText().toString());
        loading.dismiss();
        assertFalse(loading.dialog.isShowing());
    }
}
