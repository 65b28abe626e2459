/*
 * Starts TextSerachActivity from ActivityMain on a click, using an explicit Intent with no extras.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.eays.TextSerachActivity;

/**
 * Description: 文字搜题开启监听
 */
public class TextSearchOpenListener implements View.OnClickListener {
  /**
   * Serves both as the Intent's context and as the activity that launches the new screen.
   */
  public final ActivityMain activity;

  public TextSearchOpenListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, TextSerachActivity.class);
    activity.startActivity(intent);
  }
}
