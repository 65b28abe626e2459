/*
 * Starts a web search for an essay topic on the Chinese search screen, taking the text from the
 * input field or, when that is empty, from the info text. The chosen text gets 作文 appended and is
 * passed as the query of a WEB_SEARCH intent; a toast appears when both sources are empty.
 */
package app.ui.listeners;

import app.util.FlagHelper;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

/**
 * Listener: 搜索按钮点击处理
 */
public class SearchClickListener implements View.OnClickListener {
    // 外部类引用
    public final ChineseSearchActivity activity;
    
    public SearchClickListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        // Input made only of whitespace counts as non-empty here and is searched as it is.
        if (ChineseSearchActivity.getInputEdit(activity).getText().toString().equals("")
                && ChineseSearchActivity.getInfoText(activity).getText().toString().isEmpty()) {
            Toast.makeText(activity, "没有可搜索的内容", Toast.LENGTH_SHORT).show();
        } else {
            if (!ChineseSearchActivity.getInputEdit(activity).getText().toString().equals("")) {
                // Typed text wins over the info text: typing 春天 searches 春天作文, whatever the info
                // text holds.
                String query = ChineseSearchActivity.getInputEdit(activity).getText().toString() + "作文";
                // The log records the raw text without the appended suffix.
                Log.i("TAG=infoTextView", FlagHelper.startBuilder("").append(ChineseSearchActivity.getInputEdit(activity).getText()).toString());
                Intent in = new Intent();
                in.setAction("android.intent.action.WEB_SEARCH");
                in.putExtra("query", query);
                activity.startActivity(in);
            } else if (!ChineseSearchActivity.getInfoText(activity).getText().toString().isEmpty()) {
                String query = ChineseSearchActivity.getInfoText(activity).getText().toString() + "作文";
                Log.i("TAG=infoTextView", FlagHelper.startBuilder("").append(ChineseSearchActivity.getInfoText(activity).getText()).toString());
                Intent in = new Intent();
                in.setAction("android.intent.action.WEB_SEARCH");
                in.putExtra("query", query);
                activity.startActivity(in);
            }
        }
    }
}
