/*
 * Passes each click straight to the base calculator's onSymbolClick with the clicked view, holding
 * no state of its own.
 */
package app.calculator;

import android.view.View;

public class SymbolClickListenerF implements View.OnClickListener {
    public final BaseCalculator calculator;

    public SymbolClickListenerF(BaseCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {

        calculator.onSymbolClick(v);
    }
}
