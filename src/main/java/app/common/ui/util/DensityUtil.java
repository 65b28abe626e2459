/*
 * Converts a dp length to pixels through VelnoLixUtils.dpToPx, for callers that pass a float and a
 * Context.
 */
package app.common.ui.util;

import android.content.Context;

import app.velnolix.util.VelnoLixUtils;

/**
 * dp to pixels, as VelnoLixUtils.dpToPx works it out (the screen's density).
 */
public class DensityUtil {

    public static int dp2px(float dp, Context context) {
        return VelnoLixUtils.dpToPx((int) dp);
    }
}
