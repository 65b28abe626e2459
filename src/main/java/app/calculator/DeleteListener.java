/*
 * Removes the last input token when no result is shown; while a result is shown, clicks do
 * nothing.
 */
package app.calculator;

import android.util.Log;
import android.view.View;

public class DeleteListener implements View.OnClickListener {
    public final BaseCalculator calculator;

    public DeleteListener(BaseCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        if (!calculator.isResultShown()) {
            // With one token left, clearInput runs instead of removeLastToken, so input "7" goes
            // through the full clear path; only longer inputs log the removed token's text.
            if (calculator.tokens.size() == 1) {
                calculator.clearInput();
            } else {
                Token token = calculator.removeLastToken();
                Log.i(calculator.context.getClass().getSimpleName(), new StringBuilder("delete input: ")
                        .append(token.text)
                        .toString());
            }
        }
    }
}
