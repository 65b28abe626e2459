package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.EditActivity1;

public class EditDataClickListener implements View.OnClickListener {
    public final EditActivity1 activity;

    public EditDataClickListener(EditActivity1 activity) {
        this.activity = activity;
    }

    /**
     * Hands off to the editor's delete confirmation; no state changes here.
     */
    @Override
    public void onClick(View view) {
        EditActivity1.confirmDelete(activity);
    }
}
