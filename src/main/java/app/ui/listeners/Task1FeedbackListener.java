package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.TaskActivity;
import com.talvalia.myhomeworkanswer.WebviewActivity;

public class Task1FeedbackListener implements View.OnClickListener {
    public final TaskActivity activity;

    public Task1FeedbackListener(TaskActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the feedback page in WebviewActivity, passing makeview false, the page URL and
     * urlid 2 as extras.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("makeview", false);
        intent.putExtra("makeurl", "https://support.qq.com/product/YOUR_PRODUCT_ID");
        intent.putExtra("urlid", 2);
        activity.startActivity(intent);
    }
}
