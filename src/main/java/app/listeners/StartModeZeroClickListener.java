/*
 * Calls ClassActivity1.openEditor with mode 0 and a null third argument, then collapses the add
 * menu during the same click.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.ClassActivity1;

public class StartModeZeroClickListener implements View.OnClickListener {
    public final ClassActivity1 activity;

    public StartModeZeroClickListener(ClassActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClassActivity1.openEditor(this.activity, 0, null);
        ClassActivity1.getAddMenu(this.activity).collapse();
    }
}
