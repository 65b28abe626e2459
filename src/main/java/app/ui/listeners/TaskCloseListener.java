package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.TaskActivity1;

/**
 * Description: taskView关闭监听
 */
public class TaskCloseListener implements View.OnClickListener {
  public final TaskActivity1 activity;

  public TaskCloseListener(TaskActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Finishing the owning TaskActivity1 is the whole action; the view is unused.
    activity.finish();
  }
}
