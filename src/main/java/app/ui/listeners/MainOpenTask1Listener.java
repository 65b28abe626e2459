/*
 * Tap handler that starts TaskActivity from ActivityMain with an explicit intent and no extras;
 * ActivityMain is left running beneath it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.TaskActivity;

public class MainOpenTask1Listener implements View.OnClickListener {
    public final ActivityMain activity;

    public MainOpenTask1Listener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TaskActivity.class);
        activity.startActivity(intent);
    }
}
