/*
 * Sends the recognized text shown on the picture search screen to a system web search, or shows a
 * toast when that text is empty.
 */
package app.ui.listeners;

import app.util.FlagHelper;

import android.app.SearchManager;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.PictureSearchActivity;

public class PictureWebSearchClickListener implements View.OnClickListener {

    public final PictureSearchActivity activity;

    public PictureWebSearchClickListener(PictureSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty view is rejected; text made only of newlines would still be
        // searched.
        if (PictureSearchActivity.getInfoTextView(activity).getText().toString().equals("")) {
            Toast.makeText(activity, "没有可搜索的内容", Toast.LENGTH_SHORT).show();
        } else {
            // The multi-line text from PictureRecognitionCallback is sent as it is, newlines
            // included, with no suffix added.
            String msg = PictureSearchActivity.getInfoTextView(activity).getText().toString();
            Log.i("TAG=infoTextView", FlagHelper.startBuilder("").append(PictureSearchActivity.getInfoTextView(activity).getText()).toString());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, msg);
            activity.startActivity(intent);
        }
    }
}
