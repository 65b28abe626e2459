/*
 * Tap handler that starts TaskActivity from MainActivity with an explicit intent carrying no
 * extras; MainActivity is not finished.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.MainActivity;
import com.talvalia.myhomeworkanswer.TaskActivity;

public class MainTaskListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainTaskListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TaskActivity.class);
        activity.startActivity(intent);
    }
}
