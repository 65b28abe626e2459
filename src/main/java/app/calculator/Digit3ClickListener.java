/*
 * Enters text for a button by passing the clicked view's buttonTexts entry to the calculator's
 * appendText, holding the calculator given at construction.
 */
package app.calculator;

import android.view.View;

public class Digit3ClickListener  implements View.OnClickListener {
    public final BaseCalculator calculator;

    public Digit3ClickListener(BaseCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        calculator.appendText(calculator.buttonTexts.get(v));
    }
}
