/*
 * Receives the OCR outcome for the picture search screen. On success it puts each recognized word
 * on its own line, clicks the load spot layout and installs a PictureResultHandler holding the
 * text. On error it logs the message and then shows either a notice dialog or the no-result layout
 * with the message.
 */
package app.ui.listeners;

import app.ocr.sdk.client.error.RecognizeException;
import app.ocr.sdk.client.model.RecognizeResponse;
import app.ocr.sdk.client.model.RecognizeWord;
import app.ocr.sdk.client.RecognizeCallback;

import android.util.Log;
import android.view.View;

import app.ui.dialog.AdChoiceDialogHelper;
import app.util.FlagHelper;

import com.talvalia.myhomeworkanswer.PictureSearchActivity;

public class PictureRecognitionCallback implements RecognizeCallback {

    public final PictureSearchActivity activity;

    public PictureRecognitionCallback(PictureSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        RecognizeResponse ocrResponse = (RecognizeResponse) result;
        StringBuilder sb = new StringBuilder();
        for (RecognizeWord word : ocrResponse.words) {
            sb.append(word.text);
            // Every word is followed by a newline, so two words yield two lines plus a trailing
            // newline. The Chinese search screen instead runs the words together.
            sb.append("\n");
        }
        // 显示结果
        PictureSearchActivity.getLoadSpotLayout(activity).performClick();
        PictureSearchActivity.setHandler(activity, new PictureResultHandler(this,sb));
    }

    @Override
    public void onError(RecognizeException e) {
        Log.i("Tag=", FlagHelper.startBuilder("").append(e.getMessage()).toString());
        // Code 17 shows the general layout and a dialog whose negative button finishes the
        // activity. Other codes show the no-result layout and the error message.
        if (e.code == 17) {
            PictureSearchActivity.getNoLayout(activity).setVisibility(View.GONE);
            PictureSearchActivity.getGeneralLayout(activity).setVisibility(View.VISIBLE);
            // 显示弹窗
            new AdChoiceDialogHelper()
                    .showAdChoice(activity, "温馨提示：","很可惜，今天的免费识别次数已经被抢光了，换使用手动搜题模式吧！",
                            new PictureLimitDialogCallback(this));
        } else {
            PictureSearchActivity.getNoLayout(activity).setVisibility(View.VISIBLE);
            PictureSearchActivity.getGeneralLayout(activity).setVisibility(View.GONE);
            PictureSearchActivity.getInfoTextView(activity).setText(e.getMessage());
        }
    }
}
