/*
 * Reverses OcrPhotoToggleListener's large-image view: on a click the bankLook image is hidden, the
 * than layout is shown again and the thanClose layout is hidden.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.OcrCreamerACtivity;

/**
 * Description: 图片隐藏点击
 */
public class OcrHideListener implements View.OnClickListener {
  public final OcrCreamerACtivity activity;

  public OcrHideListener(OcrCreamerACtivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // GONE, unlike INVISIBLE, also frees the image's space in the layout.
    OcrCreamerACtivity.getBankLookImage(activity).setVisibility(View.GONE);
    OcrCreamerACtivity.getThanLayout(activity).setVisibility(View.VISIBLE);
    OcrCreamerACtivity.getThanCloseLayout(activity).setVisibility(View.GONE);
  }
}
