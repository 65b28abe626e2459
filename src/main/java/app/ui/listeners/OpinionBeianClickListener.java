/*
 * Opens the in-app web view screen on a fixed page. It passes the address under makeurl and false
 * under makeview, so both keys must match what the web view activity reads.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.OpinionActivity;
import com.talvalia.myhomeworkanswer.WebviewActivity;

public class OpinionBeianClickListener implements View.OnClickListener {

    public final OpinionActivity activity;

    public OpinionBeianClickListener(OpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("makeview", false);
        intent.putExtra("makeurl", "https://beian.miit.gov.cn/");
        activity.startActivity(intent);
    }
}
