/*
 * Starts a system web search with the typed text on the input search screen, or shows a toast when
 * the field is empty. It performs the same steps as InputWebSearchClickListener.
 */
package app.ui.listeners;

import app.util.FlagHelper;

import android.app.SearchManager;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.InputSearchActivity;

public class InputWebSearchAltClickListener implements View.OnClickListener {

    public final InputSearchActivity activity;

    public InputWebSearchAltClickListener(InputSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty field is rejected, so text made only of spaces is still sent as
        // the query.
        if (InputSearchActivity.getInputEditText(activity).getText().toString().equals("")) {
            Toast.makeText(activity, "没有可搜索的内容", Toast.LENGTH_SHORT).show();
        } else {
            String msg = InputSearchActivity.getInputEditText(activity).getText().toString();
            Log.i("TAG=infoTextView", FlagHelper.startBuilder("").append(InputSearchActivity.getInputEditText(activity).getText()).toString());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_WEB_SEARCH);
            // Unlike on the Chinese search screen, the query goes out exactly as typed, with no
            // suffix appended.
            intent.putExtra(SearchManager.QUERY, msg);
            activity.startActivity(intent);
        }
    }
}
