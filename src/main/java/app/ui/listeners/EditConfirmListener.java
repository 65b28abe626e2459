package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.talvalia.myhomeworkanswer.EditActivity;

public class EditConfirmListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditConfirmListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Save first, then set RESULT_OK with resultIntent before finish so the caller receives it.
     */
    @Override
    public void onClick(View view) {
        activity.saveNote();
        activity.setResult(Activity.RESULT_OK, activity.resultIntent);
        activity.finish();
    }
}
