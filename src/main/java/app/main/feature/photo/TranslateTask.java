/*
 * Runs one picture through recognition and then translation, using the same instance twice. The
 * first run finds no source text, hands the image file to the OCR client with this object as the
 * callback, and returns. onResult then stores the recognised lines as the source text and starts a
 * new thread on run, which now translates. The translated lines are kept as the result text, drawn
 * onto a copy of the picture and reported with what 10, while each failure is reported with what
 * 11 and a message.
 */
package app.main.feature.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.talvalia.myhomeworkanswer.phototranslate.PhotoTranslateActivity1;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ocr.api.client.RequestManager;
import app.ocr.api.client.model.ImageRequest;
import app.ocr.sdk.client.RecognizeCallback;
import app.ocr.sdk.client.error.RecognizeException;
import app.ocr.sdk.client.model.RecognizeResponse;
import app.ocr.sdk.client.model.RecognizeWord;
import app.ui.translate.BaiduTranslator;

/**
 * Translates the picture of PhotoTranslateActivity1 in two rounds on worker threads: the first has
 * the app's OCR client recognise its text (sourceText, one line a recognised line); the second
 * sends that text to the translate API into Chinese (resultText) and draws the translation over a
 * veiled copy of the picture (bitmap). The outcome goes to the screen's handler: what 10, or 11
 * with the error's text.
 */
public class TranslateTask implements Runnable, RecognizeCallback {

    public final PhotoTranslateActivity1 activity;

    public TranslateTask(PhotoTranslateActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null source text selects the recognition round. Once it is set, even to an empty
        // string, a later run goes straight to translation.
        if (PhotoTranslateActivity1.getSourceText(activity) == null) {
            ImageRequest request = new ImageRequest();
            request.setFlag(true);
            request.fileParams.put("image", new File(PhotoTranslateActivity1.getImagePath(activity)));
            // Nothing more happens on this thread; the next step arrives through onResult or
            // onError.
            RequestManager.getInstance(activity).send(request, this);
            return;
        }
        try {
            JSONObject json = new BaiduTranslator("YOUR_APP_ID", "YOUR_SECRET_KEY")
                    .translate(PhotoTranslateActivity1.getSourceText(activity), "auto", "zh");
            // A null response and a response without trans_result both end as what 11. The first
            // carries a fixed message; the second carries error_msg, which optString gives as ""
            // when it is absent.
            if (json == null || !json.has("trans_result")) {
                answer(11, json == null ? "翻译服务连接失败" : json.optString("error_msg"));
                return;
            }
            JSONArray results = json.getJSONArray("trans_result");
            StringBuilder text = new StringBuilder();
            // Each entry's dst becomes one line, and trim drops the final newline, so two entries
            // "a" and "b" give "a\nb".
            for (int i = 0; i < results.length(); i++) {
                text.append(results.getJSONObject(i).getString("dst")).append('\n');
            }
            PhotoTranslateActivity1.setResultText(activity, text.toString().trim());
            // The bitmap is stored before answer is called, so the handler finds it when it
            // handles what 10.
            PhotoTranslateActivity1.setBitmap(activity, draw(PhotoTranslateActivity1.getResultText(activity)));
            answer(10, PhotoTranslateActivity1.getResultText(activity));
        } catch (Exception e) {
            // Any failure here becomes what 11, including a picture that draw can't decode.
            // String.valueOf turns a null message into text.
            answer(11, String.valueOf(e.getMessage()));
        }
    }

    private Bitmap draw(String text) {
        Bitmap picture = BitmapFactory.decodeFile(PhotoTranslateActivity1.getImagePath(activity));
        // decodeFile gives an immutable bitmap, so a mutable ARGB_8888 copy is made to draw on.
        Bitmap bitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        // A white wash at alpha 210 of 255 dims the picture behind the text.
        canvas.drawColor(Color.argb(210, 255, 255, 255));
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // Sizes follow the picture's width: 1080 px gives a text size of 60, a margin of 54 and a
        // wrap width of 972. The text size never drops below 12, and lines past the bottom edge
        // fall outside the bitmap.
        paint.setTextSize(Math.max(12, bitmap.getWidth() / 18f));
        int margin = bitmap.getWidth() / 20;
        StaticLayout layout = new StaticLayout(text, paint, bitmap.getWidth() - 2 * margin,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        canvas.translate(margin, margin);
        layout.draw(canvas);
        return bitmap;
    }

    private void answer(int what, String text) {
        // obtainMessage sets what and obj in one step, and sendToTarget queues the message on the
        // handler, so the UI work happens on the handler's thread rather than this worker.
        PhotoTranslateActivity1.getHandler(activity).obtainMessage(what, text).sendToTarget();
    }

    @Override
    public void onResult(Object result) {
        StringBuilder text = new StringBuilder();
        // The client must pass a RecognizeResponse. Each word's text becomes a line, and trim
        // drops the trailing newline.
        for (RecognizeWord word : ((RecognizeResponse) result).words) {
            text.append(word.text).append('\n');
        }
        PhotoTranslateActivity1.setSourceText(activity, text.toString().trim());
        // The translation runs on a fresh thread rather than on whatever thread called onResult.
        new Thread(this).start();
    }

    @Override
    public void onError(RecognizeException exception) {
        // When recognition fails, no translation is attempted.
        answer(11, exception.getMessage());
    }
}
