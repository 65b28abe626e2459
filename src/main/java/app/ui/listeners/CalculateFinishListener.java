/*
 * Closes the calculate screen when the attached view is clicked, by finishing the activity passed
 * to the constructor.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.CalculateActivity;

public class CalculateFinishListener implements View.OnClickListener {

    public final CalculateActivity activity;

    public CalculateFinishListener(CalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
