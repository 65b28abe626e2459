/*
 * Same relay as FocusCompleteListener, but for the long break: ProgressLayout's completion becomes
 * an empty message with what 2 on the activity's handler.
 */
package app.focus.core.widget;

import com.talvalia.myhomeworkanswer.study.ProgressLayout;
import com.talvalia.myhomeworkanswer.study.StudyFocusActivity;

/**
 * End of the long break: hands message 2 to the activity's handler (ProgressHandlerCallback).
 */
public class LongRestCompleteListener implements ProgressLayout.OnCompleteListener {
    public final StudyFocusActivity activity;

    public LongRestCompleteListener(StudyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Any what other than 0 gets the rest-over reaction in ProgressHandlerCallback, so 2 and 1
        // are handled alike there.
        StudyFocusActivity.handlerOf(activity).sendEmptyMessage(2);
    }
}
