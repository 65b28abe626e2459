/*
 * Routes each click to the base calculator's onSymbolClick with the clicked view; the calculator
 * is fixed at construction.
 */
package app.calculator;

import android.view.View;

public class SymbolClickListenerG implements View.OnClickListener {
    public final BaseCalculator calculator;

    public SymbolClickListenerG(BaseCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {

        calculator.onSymbolClick(v);
    }
}
