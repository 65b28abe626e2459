/*
 * Keeps WordTranslateActivity's target language in step with its spinner. Each selection stores
 * the chosen item's text first and then calls resolveLanguageCode, so the new name is in place
 * before that call runs. When the selection is cleared, nothing changes.
 */
package app.ui.translate;

import android.view.View;
import android.widget.AdapterView;

import com.talvalia.myhomeworkanswer.BaiduTranslate.WordTranslateActivity;

public class LanguageSelectListener implements AdapterView.OnItemSelectedListener {

    public final WordTranslateActivity activity;

    public LanguageSelectListener(WordTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        WordTranslateActivity.setSelectedLanguage(activity, activity.languageAdapter.getItem(position).toString());
        WordTranslateActivity.resolveLanguageCode(activity);
    }
}
