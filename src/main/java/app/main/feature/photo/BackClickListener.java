/*
 * Ends PhotoActivity with finish() on any tap. The clicked view isn't looked at, so one instance
 * can serve several views.
 */
package app.main.feature.photo;

import android.view.View;

import com.talvalia.myhomeworkanswer.phototranslate.PhotoActivity;

public class BackClickListener implements View.OnClickListener {

    public final PhotoActivity activity;

    public BackClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
