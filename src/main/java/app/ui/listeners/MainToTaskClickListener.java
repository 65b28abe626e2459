/*
 * Starts TaskActivity from the main activity on each click, using an explicit intent with no
 * extras, so the task screen gets no input from here.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.MainActivity;
import com.talvalia.myhomeworkanswer.TaskActivity;

public class MainToTaskClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainToTaskClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TaskActivity.class);
        activity.startActivity(intent);
    }
}
