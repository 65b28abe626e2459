/*
 * Tap handler that starts ChineseSearchActivity with an explicit intent and no extras;
 * MainActivity is not finished, so it stays below the new screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;
import com.talvalia.myhomeworkanswer.MainActivity;

public class MainChineseSearchListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainChineseSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChineseSearchActivity.class);
        activity.startActivity(intent);
    }
}
