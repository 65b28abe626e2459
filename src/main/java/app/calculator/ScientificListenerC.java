/*
 * Forwards every click to the scientific panel's onOperatorClick, passing the clicked view so the
 * panel can read its text.
 */
package app.calculator;

import android.view.View;

public class ScientificListenerC implements View.OnClickListener {
    public final ScientificCalculator panel;

    public ScientificListenerC(ScientificCalculator panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.onOperatorClick(v);
    }
}
