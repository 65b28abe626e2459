/*
 * Hides the no-result layout, the general result layout and the look image on the Chinese search
 * screen in one click. It leaves the text fields untouched, so any recognized text stays in place.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

public class HideChineseViewsClickListener implements View.OnClickListener {

    public final ChineseSearchActivity activity;

    public HideChineseViewsClickListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChineseSearchActivity.getNoLayout(activity).setVisibility(View.GONE);
        ChineseSearchActivity.getGeneralLayout(activity).setVisibility(View.GONE);
        ChineseSearchActivity.getLookImage(activity).setVisibility(View.GONE);
    }
}
