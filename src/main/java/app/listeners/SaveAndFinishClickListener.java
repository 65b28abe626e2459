/*
 * Calls setResultData to fill resultIntent, sets it as the RESULT_OK result and finishes
 * EditActivity1; setResult comes before finish so the caller gets it.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.talvalia.myhomeworkanswer.eays.EditActivity1;

public class SaveAndFinishClickListener implements View.OnClickListener {
    public final EditActivity1 activity;

    public SaveAndFinishClickListener(EditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResultData();
        this.activity.setResult(Activity.RESULT_OK, this.activity.resultIntent);
        this.activity.finish();
    }
}
