/*
 * Handler that acts only on message code 10. It fills the picture screen's info text with the
 * recognized text kept since construction, clicks the start search image and shows the chosen
 * image. All other message codes are ignored.
 */
package app.ui.listeners;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.talvalia.myhomeworkanswer.PictureSearchActivity;

public class PictureResultHandler extends Handler {

    public final PictureRecognitionCallback owner;
    public final StringBuilder text;

    public PictureResultHandler(PictureRecognitionCallback owner, StringBuilder text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10) {
            PictureSearchActivity.getInfoTextView(owner.activity).setText(text);
            PictureSearchActivity.getStartSearchImage(owner.activity).performClick();
            // The bitmap is decoded again from the stored image path on every such message.
            PictureSearchActivity.getBankLookImage(owner.activity).setImageBitmap(BitmapFactory.decodeFile(PictureSearchActivity.getImagePath(owner.activity)));
            Log.i("info==", text + "");
            // The check reads the view, not the builder. When no words were recognized the text is
            // empty, so the no-result layout replaces the general one.
            if (PictureSearchActivity.getInfoTextView(owner.activity).getText().toString().isEmpty()) {
                PictureSearchActivity.getNoLayout(owner.activity).setVisibility(View.VISIBLE);
                PictureSearchActivity.getGeneralLayout(owner.activity).setVisibility(View.GONE);
            }
        }
    }
}
