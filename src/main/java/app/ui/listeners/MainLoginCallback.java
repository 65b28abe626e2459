/*
 * Receives the OCR client's result or error for ActivityMain; a result is only read, while an
 * error is stored as the activity's status code and shown as a message.
 */
package app.ui.listeners;

import app.ocr.sdk.client.RecognizeCallback;
import app.ocr.sdk.client.error.RecognizeException;
import app.ocr.sdk.client.model.RecognizeResult;

import com.talvalia.myhomeworkanswer.ActivityMain;

/**
 * Description: token获取回调
 */
public class MainLoginCallback implements RecognizeCallback {
  public final ActivityMain activity;

  public MainLoginCallback(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object response) {
    RecognizeResult recognizeResult = (RecognizeResult) response;
    String text = recognizeResult.text;
  }

  @Override
  public void onError(RecognizeException exception) {
    exception.printStackTrace();
    ActivityMain.setStatusCode(activity, exception.code);
    // Code 283504 gets the no-network title, and the same stored code makes
    // WifiSettingsDialogListener2 open the Wi-Fi settings; any other code gets the token-failure
    // title.
    if (ActivityMain.getStatusCode(activity) == 283504) {
      ActivityMain.showMessage(activity, "没有网络，请先设置网络", exception.getMessage());
    } else {
      ActivityMain.showMessage(activity, "licence方式获取token失败", exception.getMessage());
    }
  }
}
