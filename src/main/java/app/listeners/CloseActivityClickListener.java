/*
 * Closes the held OcrCreamerACtivity1 when clicked; the clicked view itself is not used.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.OcrCreamerACtivity1;

public class CloseActivityClickListener implements View.OnClickListener {
    public final OcrCreamerACtivity1 activity;

    public CloseActivityClickListener(OcrCreamerACtivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
