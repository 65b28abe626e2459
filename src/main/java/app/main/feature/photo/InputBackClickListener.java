/*
 * Closes PhotoTranslateActivity1 with finish() on any tap, just as BackClickListener closes
 * PhotoActivity; the clicked view is ignored.
 */
package app.main.feature.photo;

import android.view.View;

import com.talvalia.myhomeworkanswer.phototranslate.PhotoTranslateActivity1;

public class InputBackClickListener implements View.OnClickListener {

    public final PhotoTranslateActivity1 activity;

    public InputBackClickListener(PhotoTranslateActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
