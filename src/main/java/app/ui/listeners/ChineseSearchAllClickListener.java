/*
 * Starts a system web search for an essay from the Chinese search screen. The query comes from the
 * typed input first and from the recognized text second, and a toast is shown when both are empty.
 */
package app.ui.listeners;

import app.util.FlagHelper;

import android.app.SearchManager;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

public class ChineseSearchAllClickListener implements View.OnClickListener {

    public final ChineseSearchActivity activity;

    public ChineseSearchAllClickListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The typed input takes priority: when both fields hold text, only the input is searched.
        if (ChineseSearchActivity.getInputEdit(activity).getText().toString().equals("") && ChineseSearchActivity.getInfoText(activity).getText().toString().isEmpty()) {
            Toast.makeText(activity, "没有可搜索的内容", Toast.LENGTH_SHORT).show();
        }
        else if (!ChineseSearchActivity.getInputEdit(activity).getText().toString().equals("")) {
            // The suffix 作文 is appended, so typing 春天 sends the query 春天作文. The log line records
            // the raw text without the suffix.
            String msg = ChineseSearchActivity.getInputEdit(activity).getText().toString()+ "作文";
            Log.i("TAG=infoTextView", FlagHelper.startBuilder("").append(ChineseSearchActivity.getInputEdit(activity).getText()).toString());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, msg);
            // ACTION_WEB_SEARCH with SearchManager.QUERY hands the query to whichever installed
            // app handles web searches.
            activity.startActivity(intent);
        } else if (!ChineseSearchActivity.getInfoText(activity).getText().toString().isEmpty()) {
            String msg = ChineseSearchActivity.getInfoText(activity).getText().toString()+ "作文";
            Log.i("TAG=infoTextView", FlagHelper.startBuilder("").append(ChineseSearchActivity.getInfoText(activity).getText()).toString());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, msg);
            activity.startActivity(intent);
        }
    }
}
