/*
 * Forwards every click to the scientific panel's onFunctionClick, passing the clicked view so the
 * panel can read its text.
 */
package app.calculator;

import android.view.View;

public class ScientificListenerJ implements View.OnClickListener {
    public final ScientificCalculator panel;

    public ScientificListenerJ(ScientificCalculator panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {

        panel.onFunctionClick(v);
    }
}
