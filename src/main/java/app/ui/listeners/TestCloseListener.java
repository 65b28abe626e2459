/*
 * Finishes the TestActivity given at construction when the bound view is clicked; the view passed
 * in is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.TestActivity;

/**
 * Description: testactivity关闭监听按钮
 */
public class TestCloseListener implements View.OnClickListener {
  public final TestActivity activity;

  public TestCloseListener(TestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
