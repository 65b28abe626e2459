/*
 * Appends the text that buttonTexts maps to the clicked view through appendText; result display
 * and token state are left to the calculator.
 */
package app.calculator;

import android.view.View;

public class TokenClickListenerJ implements View.OnClickListener {
    public final BaseCalculator calculator;

    public TokenClickListenerJ(BaseCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        calculator.appendText(calculator.buttonTexts.get(v));

    }
}
