/*
 * Stand-in for the OCR SDK's client, which no registry serves. Recognition is real: the picture
 * is handed to Debian's tesseract (chi_sim+eng) and each recognised line becomes one word entry.
 * Every answer reaches the callback on the main looper. Like the SDK, it recognises only while it
 * holds an access token. The app asks for one in licence mode (recognize), which would reach the
 * licence server, so here that call always refuses; only a test's own call (initWithToken) hands
 * the client a token.
 */
package app.ocr.api.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ocr.api.client.model.ImageRequest;
import app.ocr.sdk.client.RecognizeCallback;
import app.ocr.sdk.client.error.RecognizeException;
import app.ocr.sdk.client.model.RecognizeResponse;
import app.ocr.sdk.client.model.RecognizeWord;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

public class RequestManager {
    public static final int TOKEN_REFUSED = 283502;
    public static final int NO_TOKEN = 110;
    public static final int IMAGE_MISSING = 216200;
    public static final int RECOGNITION_FAILED = 282000;

    private static RequestManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String accessToken;

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /** Licence-mode token request: the licence server can't be reached from here, so it refuses. */
    public void recognize(RecognizeCallback callback, Context context) {
        answerError(callback, TOKEN_REFUSED, "licence token request refused");
    }

    /** Hands the client an access token (or takes it away with null); only tests call this. */
    public void initWithToken(String token) {
        accessToken = token;
    }

    /** General text recognition of the picture under "image". */
    public void send(ImageRequest request, final RecognizeCallback callback) {
        if (accessToken == null) {
            answerError(callback, NO_TOKEN, "no access token");
            return;
        }
        File image = request.fileParams.get("image");
        if (image == null || !image.isFile()) {
            answerError(callback, IMAGE_MISSING, "image file not found");
            return;
        }
        final RecognizeResponse response = new RecognizeResponse();
        try {
            Process process = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(new File("/dev/null")).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) {
                        response.words.add(new RecognizeWord(line.trim()));
                    }
                }
            }
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
                process.destroy();
                answerError(callback, RECOGNITION_FAILED, "recognition failed");
                return;
            }
        } catch (Exception e) {
            answerError(callback, RECOGNITION_FAILED, "recognition failed: " + e.getMessage());
            return;
        }
        mainHandler.post(() -> callback.onResult(response));
    }

    private void answerError(final RecognizeCallback callback, int code, String message) {
        final RecognizeException error = new RecognizeException(code, message);
        mainHandler.post(() -> callback.onError(error));
    }
}
