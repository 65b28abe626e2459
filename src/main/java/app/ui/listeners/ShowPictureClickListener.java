/*
 * Enlarges the selected picture on the picture search screen by swapping the than layout for the
 * than close layout; HidePictureClickListener undoes this.
 */
package app.ui.listeners;

import android.graphics.BitmapFactory;
import android.view.View;

import com.talvalia.myhomeworkanswer.PictureSearchActivity;

public class ShowPictureClickListener implements View.OnClickListener {

    public final PictureSearchActivity activity;

    public ShowPictureClickListener(PictureSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without a stored image path the click does nothing. With one, the file is decoded again
        // on every click.
        if (PictureSearchActivity.getImagePath(activity) != null) {
          PictureSearchActivity.getBankLookImage(activity).setVisibility(View.VISIBLE);
            PictureSearchActivity.getThanLayout(activity).setVisibility(View.GONE);
            PictureSearchActivity.getThanCloseLayout(activity).setVisibility(View.VISIBLE);
            PictureSearchActivity.getBankLookImage(activity).setImageBitmap(BitmapFactory.decodeFile(PictureSearchActivity.getImagePath(activity)));
        }
    }
}
