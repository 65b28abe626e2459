/*
 * Has EditActivity1 fill its resultIntent through setResultData, returns it with RESULT_OK and
 * finishes; the result must be set before finish to reach the caller.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.talvalia.myhomeworkanswer.eays.EditActivity1;

public class SaveAndCloseClickListener implements View.OnClickListener {
    public final EditActivity1 activity;

    public SaveAndCloseClickListener(EditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResultData();
        this.activity.setResult(Activity.RESULT_OK, this.activity.resultIntent);
        this.activity.finish();
    }
}
