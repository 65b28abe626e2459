/*
 * Switches OcrCreamerACtivity to its large-image view: the bankLook image and the thanClose layout
 * become visible and the than layout is hidden, and OcrHideListener reverses this.
 */
package app.ui.listeners;

import android.graphics.BitmapFactory;
import android.view.View;

import com.talvalia.myhomeworkanswer.OcrCreamerACtivity;

/**
 * Description: 拍照大图展示
 */
public class OcrPhotoToggleListener implements View.OnClickListener {
  public final OcrCreamerACtivity activity;

  public OcrPhotoToggleListener(OcrCreamerACtivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // With an image path, the file is decoded into the image view; without one, the same views are
    // switched but the image keeps whatever bitmap it already had.
    if (OcrCreamerACtivity.getImagePath(activity) != null) {
      OcrCreamerACtivity.getBankLookImage(activity).setVisibility(View.VISIBLE);
      OcrCreamerACtivity.getThanLayout(activity).setVisibility(View.GONE);
      OcrCreamerACtivity.getThanCloseLayout(activity).setVisibility(View.VISIBLE);
      // decodeFile returns null for a file it cannot decode, which leaves the view with no bitmap.
      OcrCreamerACtivity.getBankLookImage(activity)
          .setImageBitmap(BitmapFactory.decodeFile(OcrCreamerACtivity.getImagePath(activity)));
    } else {
      OcrCreamerACtivity.getBankLookImage(activity).setVisibility(View.VISIBLE);
      OcrCreamerACtivity.getThanLayout(activity).setVisibility(View.GONE);
      OcrCreamerACtivity.getThanCloseLayout(activity).setVisibility(View.VISIBLE);
    }
  }
}
