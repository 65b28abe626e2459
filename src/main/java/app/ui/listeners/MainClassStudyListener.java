/*
 * Tap handler that starts ClassActivity1 from MainActivity with an explicit intent carrying no
 * extras, leaving MainActivity open beneath it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.MainActivity;
import com.talvalia.myhomeworkanswer.eays.ClassActivity1;

public class MainClassStudyListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClassStudyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ClassActivity1.class);
        activity.startActivity(intent);
    }
}
