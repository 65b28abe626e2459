/*
 * Finishes the TestActivity2 given at construction whenever the bound view is clicked; the view is
 * ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.TestActivity2;

public class TestActivity2CloseListener implements View.OnClickListener {
  public final TestActivity2 activity;

  public TestActivity2CloseListener(TestActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
