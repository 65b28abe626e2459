package app.focus.core.widget;

import com.talvalia.myhomeworkanswer.study.ProgressLayout;
import com.talvalia.myhomeworkanswer.study.StudyFocusActivity;

/**
 * End of the short break: hands message 1 to the activity's handler (ProgressHandlerCallback).
 */
public class ShortRestCompleteListener implements ProgressLayout.OnCompleteListener {
    public final StudyFocusActivity activity;

    public ShortRestCompleteListener(StudyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        StudyFocusActivity.handlerOf(activity).sendEmptyMessage(1);
    }
}
