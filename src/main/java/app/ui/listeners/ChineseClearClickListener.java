/*
 * Clears the recognized text on the Chinese search screen and hides both result layouts.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

public class ChineseClearClickListener implements View.OnClickListener {

    public final ChineseSearchActivity activity;

    public ChineseClearClickListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both branches hide the no-result and general layouts. The text is reset only when it is
        // not already empty, so a second click just hides the layouts again.
        if (ChineseSearchActivity.getInfoText(activity).getText().toString().isEmpty()) {
            ChineseSearchActivity.getNoLayout(activity).setVisibility(View.GONE);
            ChineseSearchActivity.getGeneralLayout(activity).setVisibility(View.GONE);
        } else {
            ChineseSearchActivity.getInfoText(activity).setText("");
            ChineseSearchActivity.getNoLayout(activity).setVisibility(View.GONE);
            ChineseSearchActivity.getGeneralLayout(activity).setVisibility(View.GONE);
        }
    }
}
