/*
 * Only shows the loading dialog on a tap and starts no work itself. The dialog stays until
 * TranslateHandler dismisses it when a message arrives.
 */
package app.main.feature.photo;

import android.view.View;

import com.talvalia.myhomeworkanswer.phototranslate.PhotoTranslateActivity1;

/**
 * Shows the waiting dialog while the picture is recognised and translated; TranslateHandler ends it.
 */
public class LoadSpotClickListener implements View.OnClickListener {

    public final PhotoTranslateActivity1 activity;

    public LoadSpotClickListener(PhotoTranslateActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoTranslateActivity1.getLoadingDialog(activity).show();
    }
}
