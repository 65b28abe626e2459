package app.base.ui.util;

import android.app.Activity;

/**
 * The status bar's window flags and system UI flags.
 */
public class StatusBarUtil {

    public static void setWindowFlags(Activity activity, int flags, int mask) {
        activity.getWindow().setFlags(flags, mask);
    }

    public static void setSystemUiFlags(Activity activity, int flags) {
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
