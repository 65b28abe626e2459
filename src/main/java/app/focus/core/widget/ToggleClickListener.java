/*
 * Calls togglePanel on every click, so unlike ProgressHandlerCallback it hides an open panel as
 * well as showing a hidden one.
 */
package app.focus.core.widget;

import android.view.View;

import com.talvalia.myhomeworkanswer.study.StudyFocusActivity;

/**
 * btn_1: shows or hides the button panel, like a tap on the container.
 */
public class ToggleClickListener implements View.OnClickListener {
    public final StudyFocusActivity activity;

    public ToggleClickListener(StudyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePanel();
    }
}
