/*
 * Sends the search screen's input to a web search: an empty input only shows a toast, otherwise
 * the text plus a fixed suffix becomes the query of a WEB_SEARCH intent started from the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.eays.TextSerachActivity;

public class AnswerSearchClickListener implements View.OnClickListener {
    public final TextSerachActivity activity;

    public AnswerSearchClickListener(TextSerachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // 没有可搜索的内容时
        if (TextSerachActivity.getInputEdit(this.activity)
                .getText().toString().equals("")){
            Toast.makeText(this.activity,"没有可搜索的内容",Toast.LENGTH_SHORT).show();

        } else {
            // The input is read again here and the suffix is appended, so typing x gives the query
            // x答案; input of only spaces is not empty and is sent as well.
            String query = TextSerachActivity.getInputEdit(this.activity).getText().toString() + "答案";

            Intent searchIntent = new Intent();
            searchIntent.setAction("android.intent.action.WEB_SEARCH");
            searchIntent.putExtra("query",query);
            this.activity.startActivity(searchIntent);
        }
    }
}
