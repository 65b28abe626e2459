package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.EditActivity;

/**
 * Click handler that ignores both its constructor argument and every click.
 */
public class EmptyEditListener implements View.OnClickListener {
    public EmptyEditListener(EditActivity activity) {}

    @Override
    public void onClick(View view) {}
}
