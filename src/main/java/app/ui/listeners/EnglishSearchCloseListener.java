/*
 * Closes EnglishSearchActivity when the bound view is clicked; the view itself is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

/**
 * Description: 英语搜题关闭监听
 */
public class EnglishSearchCloseListener implements View.OnClickListener {
  public final EnglishSearchActivity activity;

  public EnglishSearchCloseListener(EnglishSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
