/*
 * Swaps the two cards of PhotoTranslateActivity1 by visibility, hiding the back card and showing
 * the result layout. It does the reverse of ResultClickListener and checks nothing first.
 */
package app.main.feature.photo;

import android.view.View;

import com.talvalia.myhomeworkanswer.phototranslate.PhotoTranslateActivity1;

/**
 * A tap on the translation's card turns it over to the picture's card.
 */
public class CardClickListener implements View.OnClickListener {

    public final PhotoTranslateActivity1 activity;

    public CardClickListener(PhotoTranslateActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoTranslateActivity1.getBackLayoutCard(activity).setVisibility(View.GONE);
        PhotoTranslateActivity1.getResultLayout(activity).setVisibility(View.VISIBLE);
    }
}
