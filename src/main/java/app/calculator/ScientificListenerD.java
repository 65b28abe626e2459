/*
 * Passes each click straight to the scientific panel's onOperatorClick with the clicked view,
 * holding no state of its own.
 */
package app.calculator;

import android.view.View;

public class ScientificListenerD implements View.OnClickListener {
    public final ScientificCalculator panel;

    public ScientificListenerD(ScientificCalculator panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.onOperatorClick(v);
    }
}
