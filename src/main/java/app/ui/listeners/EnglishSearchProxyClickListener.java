/*
 * Passes a click from another view on to EnglishSearchActivity's camera button, so whatever
 * listener that button holds runs as if it had been tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

/**
 * Description: 摄像按钮代理点击监听
 */
public class EnglishSearchProxyClickListener implements View.OnClickListener {
  public final EnglishSearchActivity activity;

  public EnglishSearchProxyClickListener(EnglishSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // 转发点击到摄像头按钮
    EnglishSearchActivity.getCameraButton(activity).performClick();
  }
}
