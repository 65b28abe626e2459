package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.TaskActivity;

/**
 * Description: taskView关闭监听
 */
public class TaskCloseListener implements View.OnClickListener {
  public final TaskActivity activity;

  public TaskCloseListener(TaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Finishing the owning TaskActivity is the whole action; the view is unused.
    activity.finish();
  }
}
