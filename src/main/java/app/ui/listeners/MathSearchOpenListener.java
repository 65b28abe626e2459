/*
 * Starts MathSearchActivity from ActivityMain on a click, using an explicit Intent that carries no
 * extras.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.MathSearchActivity;

/**
 * Description: 数学搜题开启监听
 */
public class MathSearchOpenListener implements View.OnClickListener {
  /**
   * Serves both as the Intent's context and as the activity that starts the new screen.
   */
  public final ActivityMain activity;

  public MathSearchOpenListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, MathSearchActivity.class);
    activity.startActivity(intent);
  }
}
