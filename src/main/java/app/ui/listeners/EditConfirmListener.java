/*
 * Tap handler that closes the editor screen with RESULT_OK and the editor's resultIntent, handing
 * the result back to the screen that started it.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.talvalia.myhomeworkanswer.eays.EditActivity1;

public class EditConfirmListener implements View.OnClickListener {
    public final EditActivity1 activity;

    public EditConfirmListener(EditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // setResultData runs before setResult, so resultIntent is read only after it has run;
        // finish then delivers that result.
        activity.setResultData();
        activity.setResult(Activity.RESULT_OK, activity.resultIntent);
        activity.finish();
    }
}
