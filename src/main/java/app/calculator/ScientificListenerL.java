/*
 * Routes each click to the scientific panel's onFunctionClick with the clicked view; the panel is
 * fixed at construction.
 */
package app.calculator;

import android.view.View;

public class ScientificListenerL implements View.OnClickListener {
    public final ScientificCalculator panel;

    public ScientificListenerL(ScientificCalculator panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {

        panel.onFunctionClick(v);
    }
}
