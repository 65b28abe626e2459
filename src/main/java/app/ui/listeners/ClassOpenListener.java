/*
 * Opens ClassActivity1 from ActivityMain when the bound view is clicked, starting it with an
 * explicit Intent that carries no extras.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.eays.ClassActivity1;

/**
 * Description: ClassActivity1开启监听
 */
public class ClassOpenListener implements View.OnClickListener {
  /**
   * Serves both as the context that builds the Intent and as the activity that starts the new
   * screen.
   */
  public final ActivityMain activity;

  public ClassOpenListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, ClassActivity1.class);
    activity.startActivity(intent);
  }
}
