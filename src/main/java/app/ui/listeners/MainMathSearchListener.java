/*
 * Tap handler that starts MathSearchActivity from MainActivity with a plain explicit intent and no
 * extras; MainActivity is not finished.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.MainActivity;
import com.talvalia.myhomeworkanswer.MathSearchActivity;

public class MainMathSearchListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMathSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MathSearchActivity.class);
        activity.startActivity(intent);
    }
}
