/*
 * Keeps EnglishSearchActivity's target language in step with an AdapterView: each selection stores
 * the adapter item's text and then recomputes the language code.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

/**
 * Description: 选择语言监听
 */
public class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
  public final EnglishSearchActivity activity;

  public LanguageSelectedListener(EnglishSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    EnglishSearchActivity.setSelectedLanguage(activity, activity.languageAdapter.getItem(position).toString());
    EnglishSearchActivity.updateLanguageCode(activity);
  }

  /**
   * When the selection is cleared, the last language and code stay unchanged.
   */
  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
