package app.common.ui.util;

import android.content.Context;

/**
 * Converts dp to pixels for the context's screen density.
 */
public class DensityUtil {

    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
