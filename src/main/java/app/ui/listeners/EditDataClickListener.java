package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.EditActivity;

public class EditDataClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditDataClickListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands off to the editor's data picker; no state changes here.
     */
    @Override
    public void onClick(View view) {
        EditActivity.openDataPicker(activity);
    }
}
