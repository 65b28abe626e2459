/*
 * Forwards every click to the scientific panel's onLeftBracketClick, ignoring which view was
 * clicked, so the panel decides the effect.
 */
package app.calculator;

import android.view.View;

public class ClearAllListener implements View.OnClickListener {
    public final ScientificCalculator panel;

    public ClearAllListener(ScientificCalculator panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.onLeftBracketClick();
    }
}
