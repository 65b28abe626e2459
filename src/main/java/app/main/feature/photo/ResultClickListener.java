/*
 * Swaps the cards the other way from CardClickListener, hiding the result layout and showing the
 * back card. Until TranslateTask has set a bitmap, the tap does nothing.
 */
package app.main.feature.photo;

import android.view.View;

import com.talvalia.myhomeworkanswer.phototranslate.PhotoTranslateActivity1;

/**
 * A tap on the picture's card turns it over to the translation's card, once there is one.
 */
public class ResultClickListener implements View.OnClickListener {

    public final PhotoTranslateActivity1 activity;

    public ResultClickListener(PhotoTranslateActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PhotoTranslateActivity1.getBitmap(activity) != null) {
            PhotoTranslateActivity1.getResultLayout(activity).setVisibility(View.GONE);
            PhotoTranslateActivity1.getBackLayoutCard(activity).setVisibility(View.VISIBLE);
        }
    }
}
