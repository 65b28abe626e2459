/*
 * Evaluates the calculator's token list when equals is clicked, shows the result or a toast on
 * failure, and logs the outcome with the history list.
 */
package app.calculator;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.velnolix.util.VelnoLixUtils;

public class EqualsListener implements View.OnClickListener {
    public final BaseCalculator calculator;

    public EqualsListener(BaseCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        // The clicked button's text is appended only if the input doesn't already end in '=', so
        // repeated presses add no second equals sign.
        if (calculator.inputTV.getText().charAt(calculator.inputTV.length() - 1) != '=') {
            calculator.appendButton(v);
        }

        String result;
        try {
            result = VelnoLixUtils.evaluateExpression(calculator.tokens,calculator.context);
            calculator.showResult(result);
        } catch (ArithmeticException ae) {
            String errorMsg = "0不能为除数！";
            result = errorMsg;
            Toast.makeText(calculator.context, errorMsg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            String errorMsg = "表达式不正确！";
            result = errorMsg;
            Toast.makeText(calculator.context, errorMsg, Toast.LENGTH_SHORT).show();
        }

        Log.i(calculator.context.getClass().getSimpleName(), "got result: " + result
                + "\nallList:" + calculator.getAllList());

    }
}
