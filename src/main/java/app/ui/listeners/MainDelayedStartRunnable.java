/*
 * Runnable that clears MainActivity's back-pressed flag by setting it to false whenever it runs.
 */
package app.ui.listeners;

import com.talvalia.myhomeworkanswer.MainActivity;

public class MainDelayedStartRunnable implements Runnable {
    public final MainActivity activity;

    public MainDelayedStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.setBackPressed(activity, false);
    }
}
