/*
 * Appends the text that the calculator's buttonTexts map holds for the clicked view, so the
 * entered characters come from that map and not from this class.
 */
package app.calculator;

import android.view.View;

public class Digit0ClickListener implements View.OnClickListener {
    public final BaseCalculator calculator;

    public Digit0ClickListener(BaseCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        calculator.appendText(calculator.buttonTexts.get(v));
    }
}
