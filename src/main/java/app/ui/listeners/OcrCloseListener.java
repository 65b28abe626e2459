/*
 * Finishes OcrCreamerACtivity when the bound view is clicked; the view passed in is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.OcrCreamerACtivity;

/**
 * Description: 关闭拍照识别页面
 */
public class OcrCloseListener implements View.OnClickListener {
  public final OcrCreamerACtivity activity;

  public OcrCloseListener(OcrCreamerACtivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
