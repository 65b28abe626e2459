/*
 * Forwards a click to OcrCreamerACtivity's camera button via performClick. Whatever listener that
 * button holds then runs just as if the button had been tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.OcrCreamerACtivity;

public class OcrCreatorTriggerListener implements View.OnClickListener {

    public final OcrCreamerACtivity activity;

    public OcrCreatorTriggerListener(OcrCreamerACtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OcrCreamerACtivity.getCameraButton(activity).performClick();
    }
}
