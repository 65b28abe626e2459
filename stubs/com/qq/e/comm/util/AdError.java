/*
 * Stand-in for the GDT (Tencent) ad SDK, which no registry serves: only the members the app calls.
 * Every load answers "no ad" through its listener, posted on the main looper; it never shows,
 * clicks or rewards by itself.
 */
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** Posts the stand-in's one answer, "no ad", on the main looper. */
    public static void postNoAd(Consumer target) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> target.accept(new AdError(5004, "没有广告")));
    }

    public interface Consumer {
        void accept(AdError error);
    }
}
