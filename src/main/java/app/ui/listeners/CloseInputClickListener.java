/*
 * Finishes the input search activity when its close view is clicked, which closes that screen.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.InputSearchActivity;

public class CloseInputClickListener implements View.OnClickListener {

    public final InputSearchActivity activity;

    public CloseInputClickListener(InputSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
