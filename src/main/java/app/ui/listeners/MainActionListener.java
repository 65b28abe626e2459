/*
 * Forwards a click on ActivityMain's bound view to the activity's requestCameraPermissions,
 * passing the activity itself as the argument.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ActivityMain;

public class MainActionListener implements View.OnClickListener {
  public final ActivityMain activity;

  public MainActionListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.requestCameraPermissions(activity);
  }
}
