package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.TaskActivity1;

public class MainOpenTaskListener implements View.OnClickListener {

    public final ActivityMain activity;

    public MainOpenTaskListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Plain explicit intent; each click starts another TaskActivity1 unless its launch mode
        // says otherwise.
        Intent intent = new Intent(activity, TaskActivity1.class);
        activity.startActivity(intent);
    }
}
