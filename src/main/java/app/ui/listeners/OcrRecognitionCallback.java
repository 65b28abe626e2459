/*
 * Handles the OCR client's reply for OcrCreamerACtivity. On success, the recognized words are
 * joined into one text, a load layout is clicked, and an OcrResultHandler holding that text is
 * installed to show it when a what-10 message arrives. On error, code 17 switches to the general
 * layout and shows a quota dialog whose negative answer closes the activity through
 * OcrWarningCallback; any other code shows the error text in the no-result layout.
 */
package app.ui.listeners;

import app.util.FlagHelper;
import app.ocr.sdk.client.RecognizeCallback;
import app.ocr.sdk.client.error.RecognizeException;
import app.ocr.sdk.client.model.RecognizeResponse;
import app.ocr.sdk.client.model.RecognizeWord;

import android.util.Log;
import android.view.View;

import app.ui.dialog.AdChoiceDialogHelper;

import com.talvalia.myhomeworkanswer.OcrCreamerACtivity;

/**
 * Description: 识别回调
 */
public class OcrRecognitionCallback implements RecognizeCallback {
  public final OcrCreamerACtivity activity;

  public OcrRecognitionCallback(OcrCreamerACtivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object response) {
    RecognizeResponse recognizeResponse = (RecognizeResponse) response;
    StringBuilder stringBuilder = new StringBuilder();
    // Each word ends with a newline, so the words "a" and "b" give "a\nb\n", and an empty list
    // gives empty text.
    for (RecognizeWord w : recognizeResponse.words) {
      stringBuilder.append(w.text).append("\n");
    }
    OcrCreamerACtivity.getLoadSpotLayout(activity).performClick();
    // Handler's no-argument constructor binds to the calling thread's Looper, so this callback has
    // to run on a thread that has one.
    OcrCreamerACtivity.setHandler(activity, new OcrResultHandler(this, stringBuilder));
  }

  @Override
  public void onError(RecognizeException exception) {
    Log.i("Tag=", FlagHelper.startBuilder("").append(exception.getMessage()).toString());
    if (exception.code == 17) {
      OcrCreamerACtivity.getNoLayout(activity).setVisibility(View.GONE);
      OcrCreamerACtivity.getGeneralLayout(activity).setVisibility(View.VISIBLE);
      new AdChoiceDialogHelper().showAdChoice(
          activity,
          "温馨提示：",
          "很可惜，今天的免费识别次数已经被抢光了，换使用手动搜题模式吧！",
          new OcrWarningCallback(this)
      );
    } else {
      OcrCreamerACtivity.getNoLayout(activity).setVisibility(View.VISIBLE);
      OcrCreamerACtivity.getGeneralLayout(activity).setVisibility(View.GONE);
      OcrCreamerACtivity.getInfoTextView(activity).setText(exception.getMessage());
    }
  }
}
