/*
 * Passes each click straight to the scientific panel's onNumberClick with the clicked view,
 * holding no state of its own.
 */
package app.calculator;

import android.view.View;

public class ScientificListenerF implements View.OnClickListener {

    public final ScientificCalculator panel;

    public ScientificListenerF(ScientificCalculator panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.onNumberClick(v);
    }
}
