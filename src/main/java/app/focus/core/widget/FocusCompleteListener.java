/*
 * Relays ProgressLayout's completion callback to the StudyFocusActivity handler as an empty
 * message, so the reaction runs later from that handler's queue rather than inside the callback.
 */
package app.focus.core.widget;

import com.talvalia.myhomeworkanswer.study.ProgressLayout;
import com.talvalia.myhomeworkanswer.study.StudyFocusActivity;

/**
 * End of the 60-minute focus round: hands message 0 to the activity's handler (ProgressHandlerCallback).
 */
public class FocusCompleteListener implements ProgressLayout.OnCompleteListener {
    public final StudyFocusActivity activity;

    public FocusCompleteListener(StudyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // sendEmptyMessage carries only what, leaving obj null; ProgressHandlerCallback tells the
        // rounds apart by what alone.
        StudyFocusActivity.handlerOf(activity).sendEmptyMessage(0);
    }
}
