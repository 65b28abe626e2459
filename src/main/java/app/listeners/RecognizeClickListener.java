package app.listeners;

import android.view.View;

import com.talvalia.myhomeworkanswer.eays.OcrCreamerACtivity1;

public class RecognizeClickListener implements View.OnClickListener {
    public final OcrCreamerACtivity1 activity;

    public RecognizeClickListener(OcrCreamerACtivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The loading dialog is shown on the UI thread first; recognition then runs on its own thread.
        OcrCreamerACtivity1.getLoadingDialog(activity).show();
        new Thread(new RecognizeTask(this)).start();
    }
}
