/*
 * Thin wrappers over the activity's window: one adds window flags, the other sets the decor view's
 * system UI visibility.
 */
package app.base.ui.util;

import android.app.Activity;

/**
 * The status bar's window flags and system UI flags.
 */
public class StatusBarUtil {

    /** Makes the status and navigation bars translucent with the two given window flags. */
    public static void setWindowFlags(Activity activity, int statusFlag, int navigationFlag) {
        // Both flags are ORed into one call, and addFlags keeps any flags the window already has.
        activity.getWindow().addFlags(statusFlag | navigationFlag);
    }

    public static void setSystemUiFlags(Activity activity, int flags) {
        // Unlike addFlags, this replaces the previous visibility flags with exactly the given
        // value.
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
