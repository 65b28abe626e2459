/*
 * Clears either the pending input or the shown result, depending on whether the calculator reports
 * a result on screen, and logs which one was cleared.
 */
package app.calculator;

import android.util.Log;
import android.view.View;

public class ClearInputListener implements View.OnClickListener {
    public final BaseCalculator calculator;

    public ClearInputListener(BaseCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        // While no result is shown, clearInput runs and the log records the input text and
        // getAllList afterwards; otherwise only resultTV is blanked and the input stays.
        if (!calculator.isResultShown()) {
            calculator.clearInput();
            Log.i(calculator.context.getClass().getSimpleName(), new StringBuilder("cleaned inputTV \n inputTV: ")
                    .append(calculator.inputTV.getText())
                    .append("\n allList:")
                    .append(calculator.getAllList())
                    .toString());
        } else {
            calculator.resultTV.setText("");
            Log.i(calculator.context.getClass().getSimpleName(), "cleaned resultTV");
        }

    }
}
