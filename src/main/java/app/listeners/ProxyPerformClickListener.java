/*
 * Lets another view trigger the camera button of OcrCreamerACtivity1 by calling its performClick,
 * so that button's listener does the work.
 */
package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.OcrCreamerACtivity1;

public class ProxyPerformClickListener implements View.OnClickListener {
    public final OcrCreamerACtivity1 activity;

    public ProxyPerformClickListener(OcrCreamerACtivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OcrCreamerACtivity1.getCameraButton(this.activity).performClick();
    }
}
