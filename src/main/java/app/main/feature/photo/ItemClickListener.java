/*
 * Not a View listener: PhotoGridAdapter calls onItemClick with the tapped position. It stores the
 * picture's path on PhotoActivity, increments and saves the use count, then starts
 * PhotoTranslateActivity1 with the path.
 */
package app.main.feature.photo;

import android.content.Intent;

import com.talvalia.myhomeworkanswer.phototranslate.PhotoActivity;
import com.talvalia.myhomeworkanswer.phototranslate.PhotoTranslateActivity1;

/**
 * A tap on a grid picture: counts the use in MyUse/use_text and opens the picture's translation
 * (extra "image" = its path).
 */
public class ItemClickListener {

    public final PhotoActivity activity;

    public ItemClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        // position indexes the activity's current folder, so it must be a valid index into that
        // folder's list.
        PhotoActivity.setImagePath(activity, PhotoActivity.getFolder(activity).getImages().get(position).path);
        PhotoActivity.incrementUseCount(activity);
        // The count is incremented before it is read back, so the stored value includes this tap;
        // apply() writes it to disk in the background.
        PhotoActivity.getUsePrefs(activity).edit().putInt("use_text", PhotoActivity.getUseCount(activity)).apply();
        Intent intent = new Intent(activity, PhotoTranslateActivity1.class);
        intent.putExtra("image", PhotoActivity.getImagePath(activity));
        activity.startActivity(intent);
    }
}
