/*
 * Forwards every click to the scientific panel's onSymbolClick, passing the clicked view so the
 * panel can read its text.
 */
package app.calculator;

import android.view.View;

public class ScientificListenerG implements View.OnClickListener {

    public final ScientificCalculator panel;

    public ScientificListenerG(ScientificCalculator panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {

        panel.onSymbolClick(v);
    }
}
