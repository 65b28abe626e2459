/*
 * Stand-in for the GDT (Tencent) ad SDK, which no registry serves: only the members the app calls.
 * Every load answers "no ad" through its listener, posted on the main looper; it never shows,
 * clicks or rewards by itself.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    /**
     * Width and height are ignored here.
     */
    public ADSize(int width, int height) {
    }
}
