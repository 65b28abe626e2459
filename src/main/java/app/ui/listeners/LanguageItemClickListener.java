/*
 * Opens WebPolicyActivity for the tapped list entry, passing the entry's page url and position.
 */
package app.ui.listeners;


import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvalia.myhomeworkanswer.LanguageStudyActivity;
import com.talvalia.myhomeworkanswer.WebPolicyActivity;

public class LanguageItemClickListener implements AdapterView.OnItemClickListener {

    public final LanguageStudyActivity activity;

    public LanguageItemClickListener(LanguageStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, WebPolicyActivity.class);
        intent.putExtra("privateRule", false);
        // The position indexes getPageUrls directly, so the array needs an entry for every list
        // row. Tapping the row at position 2 sends the third url.
        intent.putExtra("url", LanguageStudyActivity.getPageUrls(activity)[position]);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
