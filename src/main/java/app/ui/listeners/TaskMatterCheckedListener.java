/*
 * Reacts to a toggle in TaskMatterActivity by saving its state as "taskopen" in the default shared
 * preferences, setting "successed_text" in the activity's success preferences and, when the toggle
 * is switched on, emptying the task helper's disk cache. The value written is 150 only when the
 * toggle is on and both the praise and share counts are below 1; every other case writes 100.
 */
package app.ui.listeners;

import app.ui.dialog.CacheUtils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.talvalia.myhomeworkanswer.TaskMatterActivity;

import java.io.File;

/**
 * Description: 清理缓存监听
 */
public class TaskMatterCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final TaskMatterActivity activity;

  public TaskMatterCheckedListener(TaskMatterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
        activity.getApplicationContext());
    SharedPreferences.Editor sEditor = preferences.edit();
    sEditor.putBoolean("taskopen", b);
    try {
      sEditor.apply();  // APPLY函数异步保存SP数据！
    } catch (AbstractMethodError abstractMethodError) {
      sEditor.commit(); // apply不可用时改用COMMIT
    }
    if (b) {
      // For example, praise 0 and share 0 give 150, while praise 0 and share 2 give 100.
      if (TaskMatterActivity.getPraiseText(activity) < 1 &&
          TaskMatterActivity.getShareText(activity) < 1) {
        SharedPreferences.Editor iSharedPref = TaskMatterActivity.getSuccessPrefs(
            activity).edit();
        iSharedPref.putInt("successed_text", 150);
        iSharedPref.apply();
      } else {
        SharedPreferences.Editor iSharedPref = TaskMatterActivity.getSuccessPrefs(
            activity).edit();
        iSharedPref.putInt("successed_text", 100);
        iSharedPref.apply();
      }
      CacheUtils.DiskCache cache = TaskMatterActivity.getTaskHelper(activity).diskCache;
      // The in-memory times and size are reset before the directory's files are removed, which
      // leaves the cache's bookkeeping at zero.
      cache.lastModifiedTimes.clear();
      cache.totalSize.set(0);
      File[] files = cache.directory.listFiles();
      // listFiles returns null when the directory is missing or cannot be read, and in that case
      // nothing is deleted.
      if (files != null) {
        for (File f : files) {
          f.delete();
        }
      }
    } else {
      SharedPreferences.Editor iSharedPref = TaskMatterActivity.getSuccessPrefs(activity)
          .edit();
      iSharedPref.putInt("successed_text", 100);
      iSharedPref.apply();
    }
  }


}
