/*
 * Tap handler that calls ClassActivity.openEditorWith with option 2 and null, then collapses the
 * menu from getFabMenu so it closes after the choice.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ClassActivity;

public class ClassOption2Listener implements View.OnClickListener {
    public final ClassActivity activity;

    public ClassOption2Listener(ClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClassActivity.openEditorWith(activity, 2, null);
        ClassActivity.getFabMenu(activity).collapse();
    }
}
