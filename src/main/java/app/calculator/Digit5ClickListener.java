/*
 * On each click, reads the clicked view's text from the calculator's buttonTexts map and appends
 * it through the calculator's appendText.
 */
package app.calculator;

import android.view.View;

public class Digit5ClickListener implements View.OnClickListener {
    public final BaseCalculator calculator;

    public Digit5ClickListener(BaseCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        calculator.appendText(calculator.buttonTexts.get(v));
    }
}
