/*
 * Starts a web search for the text in the OCR screen's info field through a WEB_SEARCH intent, or
 * shows a toast when the field is empty; the text is sent without a suffix and the OCR screen
 * closes afterwards.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.eays.OcrCreamerACtivity1;

public class WebSearchClickListener implements View.OnClickListener {
    public final OcrCreamerACtivity1 activity;

    public WebSearchClickListener(OcrCreamerACtivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 没有可搜索的内容时
        if (OcrCreamerACtivity1.getInfoEditText(this.activity)
                .getText().toString().equals("")){
            Toast.makeText(this.activity,"没有可搜索的内容",Toast.LENGTH_SHORT).show();
        } else {
            // Text of only spaces is not empty here and is sent as the query.
            String query = OcrCreamerACtivity1.getInfoEditText(this.activity).getText().toString();
            Log.i("TAG=infoTextView",""+OcrCreamerACtivity1.getInfoEditText(this.activity).getText());
            Intent searchIntent = new Intent();
            searchIntent.setAction("android.intent.action.WEB_SEARCH");
            searchIntent.putExtra("query",query);
            this.activity.startActivity(searchIntent);
            // finish runs after startActivity, so the OCR screen is removed and going back from
            // the search does not return to it.
            this.activity.finish();
        }
    }
}
