/*
 * Bridges the view tree's global layout events to KeyboardHeightWatcher.updateLayout. That method
 * runs on every layout pass but acts only when the visible bottom has changed.
 */
package app.ui.dialog;

import android.view.ViewTreeObserver;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHeightWatcher watcher;

    public KeyboardLayoutListener(KeyboardHeightWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onGlobalLayout() {
        watcher.updateLayout();
    }
}
