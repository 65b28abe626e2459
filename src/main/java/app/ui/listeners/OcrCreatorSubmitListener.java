/*
 * Shows OcrCreamerACtivity's loading dialog on the UI thread, then runs OcrCreatorSubmitTask on a
 * fresh background thread so the click returns at once. The dialog is not dismissed here.
 */
package app.ui.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.OcrCreamerACtivity;

public class OcrCreatorSubmitListener implements View.OnClickListener {

    public final OcrCreamerACtivity activity;

    public OcrCreatorSubmitListener(OcrCreamerACtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OcrCreamerACtivity.getLoadingDialog(activity).show();
        new Thread(new OcrCreatorSubmitTask(this)).start();
    }
}
