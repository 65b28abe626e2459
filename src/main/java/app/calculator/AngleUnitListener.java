/*
 * Handles a click by reading the label of the panel's radButton and, when it equals "rad", setting
 * that label again; no other panel state is touched.
 */
package app.calculator;

import android.view.View;

public class AngleUnitListener implements View.OnClickListener {
    /**
     * Panel whose radButton label is read and written on each click.
     */
    public final ScientificCalculator panel;

    public AngleUnitListener(ScientificCalculator panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.radButton.getText().equals("rad")) {
            panel.radButton.setText("rad");
        } else if (panel.radButton.getText().equals("rad")) {
            panel.radButton.setText("rad");
        }
    }
}
