/*
 * Finishes the language study activity when its back view is clicked, which closes that screen.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.LanguageStudyActivity;

public class LanguageBackClickListener implements View.OnClickListener {

    public final LanguageStudyActivity activity;

    public LanguageBackClickListener(LanguageStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
