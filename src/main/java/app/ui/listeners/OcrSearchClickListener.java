/*
 * Sends the text in the activity's info view to a web search. Empty text shows a toast and starts
 * nothing. Otherwise the text becomes the SearchManager.QUERY extra of an ACTION_WEB_SEARCH
 * intent, which Android routes to an app that handles web searches.
 */
package app.ui.listeners;

import android.app.SearchManager;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.OcrCreamerACtivity;

public class OcrSearchClickListener implements View.OnClickListener {

    public final OcrCreamerACtivity activity;

    public OcrSearchClickListener(OcrCreamerACtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (OcrCreamerACtivity.getInfoTextView(activity).getText().toString().equals("")) {
            Toast.makeText(activity, "没有可搜索的内容", Toast.LENGTH_SHORT).show();
        } else {
            // The text is read again here, after the emptiness check, to build the query.
            String query = OcrCreamerACtivity.getInfoTextView(activity).getText().toString();
            Log.i("TAG=infoTextView", "" + OcrCreamerACtivity.getInfoTextView(activity).getText());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, query);
            activity.startActivity(intent);
        }
    }
}
