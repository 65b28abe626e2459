/*
 * Ends the whole process through System.exit(0) on click; the constructor ignores the activity it
 * is given.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.MainActivity;

public class ExitAppClickListener implements View.OnClickListener {

    public ExitAppClickListener(MainActivity activity) {

    }

    @Override
    public void onClick(View view) {
        System.exit(0);
    }
}
