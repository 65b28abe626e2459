/*
 * Forwards each click on its button to the calculator's onDestroyHook, using the calculator passed
 * in at construction.
 */
package app.calculator;

import android.view.View;

public class BackspaceClickListener implements View.OnClickListener {
    public final BaseCalculator calculator;
    public BackspaceClickListener (BaseCalculator calculator){
        this.calculator = calculator;
    }
    @Override
    public void onClick(View v) {
        calculator.onDestroyHook();
    }
}
