/*
 * Repeats a scale pulse on ActivityMain's task image: each run animates the image and then
 * re-posts itself on the activity's handler to run again 3000 ms later.
 */
package app.ui.listeners;

import com.talvalia.myhomeworkanswer.ActivityMain;

public class MainPulseTask implements Runnable {
  public final ActivityMain activity;

  public MainPulseTask(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ActivityMain.animateView(activity, ActivityMain.getTaskImage(activity), 0.9f, 1.1f, 10, 1000);
    ActivityMain.getHandler(activity).postDelayed(this, 3000);
  }
}
