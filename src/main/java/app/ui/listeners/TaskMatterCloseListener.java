/*
 * Finishes TaskMatterActivity when the bound view is clicked; the view argument is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.TaskMatterActivity;

/**
 * Description: 关闭TaskMatterActivity
 */
public class TaskMatterCloseListener implements View.OnClickListener {
  public final TaskMatterActivity activity;

  public TaskMatterCloseListener(TaskMatterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
