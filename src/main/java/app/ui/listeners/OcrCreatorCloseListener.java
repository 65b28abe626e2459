/*
 * Finishes OcrCreamerACtivity on click, popping it off the back stack so the previous screen shows
 * again. No result is set first.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.OcrCreamerACtivity;

public class OcrCreatorCloseListener implements View.OnClickListener {

    public final OcrCreamerACtivity activity;

    public OcrCreatorCloseListener(OcrCreamerACtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
