/*
 * Finishes the activity given at construction whenever a view it is attached to is clicked; the
 * clicked view itself is ignored.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.OcrCreamerACtivity1;

public class FinishOnClickListener implements View.OnClickListener{

    public final OcrCreamerACtivity1 activity;

    public FinishOnClickListener(OcrCreamerACtivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
