/*
 * Tap handler that starts TextSerachActivity from MainActivity with a plain explicit intent and no
 * extras, leaving MainActivity open beneath it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.MainActivity;
import com.talvalia.myhomeworkanswer.eays.TextSerachActivity;

public class MainTextSearchListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainTextSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TextSerachActivity.class);
        activity.startActivity(intent);
    }
}
