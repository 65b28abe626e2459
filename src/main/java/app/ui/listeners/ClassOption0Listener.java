/*
 * Tap handler that calls ClassActivity.openEditorWith with option 0 and null, then collapses the
 * menu from getFabMenu so it closes after the choice.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ClassActivity;

public class ClassOption0Listener implements View.OnClickListener {
    public final ClassActivity activity;

    public ClassOption0Listener(ClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClassActivity.openEditorWith(activity, 0, null);
        ClassActivity.getFabMenu(activity).collapse();
    }
}
