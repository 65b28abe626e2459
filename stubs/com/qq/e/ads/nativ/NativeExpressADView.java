/*
 * Stand-in for the GDT (Tencent) ad SDK, which no registry serves: only the members the app calls.
 * Every load answers "no ad" through its listener, posted on the main looper; it never shows,
 * clicks or rewards by itself.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * Empty here; the SDK renders the view and reports the result to the listener.
     */
    public void render() {
    }

    public void destroy() {
    }
}
