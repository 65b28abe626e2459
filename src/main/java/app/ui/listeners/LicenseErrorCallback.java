/*
 * Receives the outcome of the OCR SDK's licence-based token request for the main activity; on
 * success only the result text is read, and on error the error code decides which message the user
 * sees.
 */
package app.ui.listeners;

import app.ocr.sdk.client.RecognizeCallback;
import app.ocr.sdk.client.error.RecognizeException;
import app.ocr.sdk.client.model.RecognizeResult;

import com.talvalia.myhomeworkanswer.MainActivity;

/**
 * Callback: License 错误处理回调
 */
public class LicenseErrorCallback implements RecognizeCallback {
    // 外部类引用
    public final MainActivity activity;
    
    public LicenseErrorCallback(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(Object recognizeResult) {
        // The cast assumes the SDK passes a RecognizeResult; any other type throws
        // ClassCastException.
        RecognizeResult result = (RecognizeResult) recognizeResult;
        String resultValue = result.text;
    }
    
    @Override
    public void onError(RecognizeException exception) {
        exception.printStackTrace();
        // Storing the code in the activity's counter lets WifiSettingsDialogListener check the
        // same value later when deciding whether to open Wi-Fi settings.
        MainActivity.setCounter(activity, exception.code);
        // Code 283504 gets the no-network message and every other code gets the token-failure
        // message, each with the exception text as detail.
        if (MainActivity.getCounter(activity) == 283504) {
            MainActivity.showMessage(activity, "没有网络，请先设置网络", exception.getMessage());
        } else {
            MainActivity.showMessage(activity, "licence方式获取token失败", exception.getMessage());
        }
    }
}
