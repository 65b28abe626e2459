/*
 * Handler that shows collected text and its source image on the search screen. For a message whose
 * what is 10, it puts the text into the info view, decodes the file at the activity's image path
 * into the preview and shows the close button. It then picks either the no-result layout or the
 * result layout. Other messages are ignored.
 */
package app.ui.listeners;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

public class ChineseSearchResultHandler extends Handler {

    /**
     * Held by reference, so whatever has been appended when the message arrives is what gets
     * shown.
     */
    public final StringBuilder builder;
    public final ChineseSearchResultListener owner;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so build this on
     * the UI thread, since handleMessage touches views.
     */
    public ChineseSearchResultHandler(ChineseSearchResultListener owner, StringBuilder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10) {
            ChineseSearchActivity.getInfoText(owner.activity).setText(builder);
            ChineseSearchActivity.getLookImage(owner.activity).setImageBitmap(BitmapFactory.decodeFile(ChineseSearchActivity.getImagePath(owner.activity)));
            ChineseSearchActivity.getCloseImage(owner.activity).setVisibility(View.VISIBLE);
            Log.i("info==", builder + "");
            // Empty text, for example an empty builder, shows the no-result layout. Otherwise the
            // result layout appears and the text is also copied into the input field.
            if (ChineseSearchActivity.getInfoText(owner.activity).getText().toString().isEmpty()) {
                ChineseSearchActivity.getNoLayout(owner.activity).setVisibility(View.VISIBLE);
                ChineseSearchActivity.getGeneralLayout(owner.activity).setVisibility(View.GONE);
            } else {
                ChineseSearchActivity.getNoLayout(owner.activity).setVisibility(View.GONE);
                ChineseSearchActivity.getGeneralLayout(owner.activity).setVisibility(View.VISIBLE);
                ChineseSearchActivity.getInputEdit(owner.activity).setText(builder);
            }
        }
    }
}
