/*
 * Finishes the held ClassActivity1 on any click; the clicked view is ignored.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.ClassActivity1;

public class FinishActivityClickListener implements View.OnClickListener {
    public final ClassActivity1 activity;

    public FinishActivityClickListener(ClassActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
