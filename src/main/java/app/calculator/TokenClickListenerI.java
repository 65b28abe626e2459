/*
 * Looks up the clicked view in the calculator's buttonTexts and appends the text found there
 * through appendText, with no state check first.
 */
package app.calculator;

import android.view.View;

public class TokenClickListenerI implements View.OnClickListener {
    public final BaseCalculator calculator;

    public TokenClickListenerI(BaseCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        calculator.appendText(calculator.buttonTexts.get(v));

    }
}
