/*
 * Click listener with an empty onClick; its EditActivity1 argument is dropped, not stored.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.EditActivity1;

public class NoOpSecondClickListener implements View.OnClickListener {
    public NoOpSecondClickListener(EditActivity1 activity) {
    }

    @Override
    public void onClick(View view) {

    }
}
