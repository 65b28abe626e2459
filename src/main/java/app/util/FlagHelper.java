/*
 * Stateless static helpers: one replaces a window's system UI visibility flags, one wraps
 * StringBuilder creation, and one adds a tip to a list and hands back a new one.
 */
package app.util;

import android.app.Activity;

import java.util.List;

import app.tipslist.TipItem;

/**
 * Small shared helpers: the status bar's system UI flags, string building and the tip list.
 */
public class FlagHelper {

    public static void applyFlags(Activity activity, int flags) {
        // setSystemUiVisibility replaces the whole flag set, so any flags set earlier on the decor
        // view are cleared unless passed again here.
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Adds the given item to the list and returns the next one, built from text and image. */
    public static TipItem addTipItem(List<TipItem> list, TipItem item, String text, int imageRes) {
        // The given item is added, not the returned one; whoever chains these calls must add the
        // last returned item separately.
        list.add(item);
        return new TipItem(text, imageRes);
    }
}
