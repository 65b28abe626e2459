package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.TaskActivity;

public class MainOpenTaskListener implements View.OnClickListener {

    public final ActivityMain activity;

    public MainOpenTaskListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Plain explicit intent; each click starts another TaskActivity unless its launch mode
        // says otherwise.
        Intent intent = new Intent(activity, TaskActivity.class);
        activity.startActivity(intent);
    }
}
