/*
 * Delivers recognised text to OcrCreamerACtivity1 when a message with what 10 arrives: it fills
 * the info field, clicks the start-search button at once, and if the field is empty shows the
 * general layout and hides the no layout. Messages with other what values are ignored.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.talvalia.myhomeworkanswer.eays.OcrCreamerACtivity1;

public class RecognizeResultHandler extends Handler {
    public final RecognizeResultCallback owner;
    public final StringBuilder builder;

    public RecognizeResultHandler(
            RecognizeResultCallback owner,
            StringBuilder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 10){
            // The text is set before the search click, so the search listener reads the new text.
            OcrCreamerACtivity1.getInfoEditText(this.owner.activity)
                    .setText(this.builder);
            //查询
            OcrCreamerACtivity1.getStartSearchButton(this.owner.activity)
                    .performClick();
            Log.i("info==", "" + this.builder);
            // The emptiness check runs after the search click; an empty builder, as from a
            // response with no words, leads to the general layout.
            if (OcrCreamerACtivity1.getInfoEditText(this.owner.activity)
                    .getText().toString().isEmpty()) {
                OcrCreamerACtivity1.getGeneralLayout(this.owner.activity)
                        .setVisibility(View.VISIBLE);
                OcrCreamerACtivity1.getNoLayout(this.owner.activity)
                        .setVisibility(View.GONE);
            }
        }
    }
}
