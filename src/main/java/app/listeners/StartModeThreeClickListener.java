/*
 * Calls ClassActivity1.openEditor with mode 3 and null for the last argument, then collapses the
 * add menu during the same click.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.ClassActivity1;

public class StartModeThreeClickListener implements View.OnClickListener {
    public final ClassActivity1 activity;

    public StartModeThreeClickListener(ClassActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClassActivity1.openEditor(this.activity, 3, null);
        ClassActivity1.getAddMenu(this.activity).collapse();
    }
}
