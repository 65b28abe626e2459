/*
 * Finishes EnglishSearchActivity on click, which returns the user to the screen below it in the
 * back stack. No result is set first.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

public class EnglishSearchCloseListener2 implements View.OnClickListener {

    public final EnglishSearchActivity activity;

    public EnglishSearchCloseListener2(EnglishSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
