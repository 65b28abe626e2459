/*
 * Replays the stored lastInput string into the calculator one character at a time through
 * appendText, then calls updateState once after the whole string.
 */
package app.calculator;

import android.view.View;

public class ReplayInputListener implements View.OnClickListener {
    public final BaseCalculator calculator;

    public ReplayInputListener(BaseCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        if (!calculator.lastInput.isEmpty()) {  // 重放输入
            // No replay happens when the last token is a NUM and state is not INIT; an empty
            // lastInput also leaves the input unchanged.
            if (calculator.lastToken().type == Token.TokenType.NUM && calculator.state != BaseCalculator.CalcState.INIT) {
                return;
            }

            for (int i = 0; i < calculator.lastInput.length(); i++) {
                calculator.appendText(String.valueOf(calculator.lastInput.charAt(i)));
            }

            calculator.updateState();
        }
    }
}
