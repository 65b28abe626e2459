/*
 * Shows the text held from OcrRecognitionCallback once a what-10 message arrives: the text fills
 * the info view, the start-search image is clicked, the photo is decoded into the big image view,
 * and empty text switches to the no-result layout.
 */
package app.ui.listeners;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.talvalia.myhomeworkanswer.OcrCreamerACtivity;

/**
 * Description: 处理OCR结果
 */
public class OcrResultHandler extends Handler {
  public final OcrRecognitionCallback owner;
  public final StringBuilder text;

  public OcrResultHandler(OcrRecognitionCallback owner, StringBuilder text) {
    this.owner = owner;
    this.text = text;
  }

  @Override
  public void handleMessage(final Message msg) {
    super.handleMessage(msg);
    if (msg.what == 10) {
      OcrCreamerACtivity.getInfoTextView(owner.activity).setText(text);
      OcrCreamerACtivity.getStartSearchImage(owner.activity).performClick();
      OcrCreamerACtivity.getBankLookImage(owner.activity).setImageBitmap(
          BitmapFactory.decodeFile(OcrCreamerACtivity.getImagePath(owner.activity)));
      Log.i("info==", text + "");
      // The check reads the view after setText, so a recognition with no words shows the no-result
      // layout; the search click has already fired by then.
      if (OcrCreamerACtivity.getInfoTextView(owner.activity).getText().toString().isEmpty()) {
        OcrCreamerACtivity.getNoLayout(owner.activity).setVisibility(View.VISIBLE);
        OcrCreamerACtivity.getGeneralLayout(owner.activity).setVisibility(View.GONE);
      }
    }
  }
}
