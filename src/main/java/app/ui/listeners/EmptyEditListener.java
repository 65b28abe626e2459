/*
 * No-op click handler: the editor argument is neither stored nor used, and taps have no effect.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.EditActivity1;

public class EmptyEditListener implements View.OnClickListener {
    public EmptyEditListener(EditActivity1 activity) {}

    @Override
    public void onClick(View view) {}
}
