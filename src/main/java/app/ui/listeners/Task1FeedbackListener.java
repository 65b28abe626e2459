package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.TaskActivity1;
import com.talvalia.myhomeworkanswer.WebmakeviewActivity;

public class Task1FeedbackListener implements View.OnClickListener {
    public final TaskActivity1 activity;

    public Task1FeedbackListener(TaskActivity1 activity) {
        this.activity = activity;
    }

    /**
     * Opens the feedback page in WebmakeviewActivity, passing makeview false, the page URL and
     * urlid 2 as extras.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebmakeviewActivity.class);
        intent.putExtra("makeview", false);
        intent.putExtra("makeurl", "https://support.qq.com/product/YOUR_PRODUCT_ID");
        intent.putExtra("urlid", 2);
        activity.startActivity(intent);
    }
}
