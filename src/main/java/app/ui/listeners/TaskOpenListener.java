/*
 * Starts TaskActivity on a click through an explicit Intent with no extras; the host here is
 * MainActivity, not ActivityMain.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.MainActivity;
import com.talvalia.myhomeworkanswer.TaskActivity;

/**
 * Description: taskView点击监听
 */
public class TaskOpenListener implements View.OnClickListener {
  public final MainActivity activity;

  public TaskOpenListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, TaskActivity.class);
    activity.startActivity(intent);
  }
}
