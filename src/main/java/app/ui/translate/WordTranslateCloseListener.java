/*
 * Finishes WordTranslateActivity on click and pops it off the back stack. A translation thread
 * that is still running is not stopped here.
 */
package app.ui.translate;

import android.view.View;

import com.talvalia.myhomeworkanswer.BaiduTranslate.WordTranslateActivity;

public class WordTranslateCloseListener implements View.OnClickListener {

    public final WordTranslateActivity activity;

    public WordTranslateCloseListener(WordTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
