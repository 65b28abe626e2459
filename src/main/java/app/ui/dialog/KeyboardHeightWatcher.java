/*
 * Keeps a view's height equal to the bottom edge of the window's visible area, so it shrinks above
 * the soft keyboard, using a global layout listener registered in the constructor. A separate
 * static check reports whether the device shows a navigation bar.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class KeyboardHeightWatcher {
    public View targetView;
    public ViewGroup.LayoutParams layoutParams;
    public int visibleBottom;

    public KeyboardHeightWatcher(View targetView) {
        this.targetView = targetView;
        this.targetView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        // Read once here, so the view must already have layout params; otherwise updateLayout
        // fails on null.
        layoutParams = this.targetView.getLayoutParams();
    }

    //可见区域底部变化时，把高度设为bottom
    public final void updateLayout() {
        Rect rect = new Rect();
        targetView.getWindowVisibleDisplayFrame(rect);
        // Checking against the last value prevents an endless loop, because requestLayout triggers
        // another global layout. Example: when the keyboard opens, the bottom goes from 2000 to
        // 1200, so the height becomes 1200; the next pass sees 1200 again and stops.
        if (rect.bottom != visibleBottom) {
            layoutParams.height = rect.bottom;
            targetView.requestLayout();
            visibleBottom = rect.bottom;
        }
    }

    public static boolean hasNavigationBar(Context activity) {
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        // A "1" or "0" in qemu.hw.mainkeys overrides the resource value. Any reflection failure is
        // ignored and the resource result is kept.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }
}
