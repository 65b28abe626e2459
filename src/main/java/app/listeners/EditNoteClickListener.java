/*
 * Starts EditActivity1 with extra mode 4 and request code 1, so the editor's result returns to
 * ClassActivity1's onActivityResult.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.eays.ClassActivity1;
import com.talvalia.myhomeworkanswer.eays.EditActivity1;

public class EditNoteClickListener implements View.OnClickListener {
    public final ClassActivity1 activity;

    public EditNoteClickListener(ClassActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, EditActivity1.class);
        intent.putExtra("mode", 4);
        this.activity.startActivityForResult(intent, 1);
    }
}
