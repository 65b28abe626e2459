/*
 * Tap handler that starts WordTranslateActivity from MainActivity with an explicit intent and no
 * extras; MainActivity stays open underneath.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.BaiduTranslate.WordTranslateActivity;
import com.talvalia.myhomeworkanswer.MainActivity;

public class MainWordTranslateListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainWordTranslateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WordTranslateActivity.class);
        activity.startActivity(intent);
    }
}
