/*
 * Shows the device's JPEG and PNG photos in a four-column grid, newest first, and keeps usage
 * counters read from shared preferences. onCreate builds the grid on an initial ImageFolder and
 * starts ImageLoadTask. That task queries the media store off the main thread and, when it
 * finishes, swaps the adapter's image list and refreshes the grid. The static accessors let the
 * separate listener classes read and change this activity's fields, such as the chosen image path
 * and the use count.
 */
package com.talvalia.myhomeworkanswer.phototranslate;

import app.main.feature.photo.BackClickListener;
import app.main.feature.photo.ImageFolder;
import app.main.feature.photo.ImageItem;
import app.main.feature.photo.ItemClickListener;
import app.main.feature.photo.PhotoGridAdapter;
import app.base.ui.util.StatusBarUtil;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvalia.myhomeworkanswer.R;

import java.util.ArrayList;
import java.util.Collections;

// 相册页面
public class PhotoActivity extends AppCompatActivity {

    public RelativeLayout backLayout;

    /**
     * useCount mirrors the int stored under "use_text" in the "MyUse" preferences, and
     * successCount mirrors "successed_text" in "MySuccessed"; successedPrefs is first obtained in
     * onResume, not in onCreate.
     */
    public SharedPreferences usePrefs;
    public int useCount;
    public SharedPreferences successedPrefs;
    public int successCount;

    /**
     * Set through setImagePath; this class never assigns it itself.
     */
    public String imagePath;

    /**
     * Replaced wholesale by the loader task's result; until then the adapter shows the images list
     * of the folder constructed in onCreate.
     */
    public ImageFolder folder;
    public RecyclerView pictureRecycler;
    public PhotoGridAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the title bar, translucent
        // bars and action bar are dealt with first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        StatusBarUtil.setWindowFlags(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Applied only above API 23 (M), so from API 24 on.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            StatusBarUtil.setSystemUiFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_photo);

        usePrefs = getSharedPreferences("MyUse", 0);
        useCount = usePrefs.getInt("use_text", 0);
        pictureRecycler = findViewById(R.id.get_picture_recyclerview);

        backLayout = findViewById(R.id.phototran_back);
        backLayout.setOnClickListener(new BackClickListener(this));

        // Four cells per row; for example, 10 images fill two full rows and two cells of a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        pictureRecycler.setLayoutManager(gridLayoutManager);
        folder = new ImageFolder();
        adapter = new PhotoGridAdapter(this, folder.images);
        pictureRecycler.setAdapter(adapter);
        // The task runs asynchronously and onPostExecute is delivered after onCreate returns, so
        // the click listener set next is already in place when the real list arrives.
        new ImageLoadTask().execute();
        adapter.onItemClickListener = new ItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the counts match preference writes made while another screen
        // was in front; loadSuccessCount depends on successedPrefs, which is first assigned here.
        useCount = usePrefs.getInt("use_text", 0);
        successedPrefs = getSharedPreferences("MySuccessed", 0);
        successCount = successedPrefs.getInt("successed_text", 0);
    }

    // 加载完成后，更新适配器的数据
    private class ImageLoadTask extends AsyncTask<String, Void, ImageFolder> {

        // 作用是将图片都加载出来，然后传给适配器
        @Override
        public ImageFolder doInBackground(String... strings) {
            // 获取目标文件夹名称：all（即全部图片）
            String name = "ALL";
            ArrayList<ImageItem> list = new ArrayList<>();
            Cursor cursor = null;
            try {
                ContentResolver cr = PhotoActivity.this.getContentResolver();
                String[] projName = { MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATA };
                // Builds the selection "mime_type=? or mime_type=?", whose two placeholders are
                // bound to image/jpeg and image/png in the query.
                String sel = new StringBuilder().append(MediaStore.Images.Media.MIME_TYPE).append("=?")
                        .append(" or ").append(MediaStore.Images.Media.MIME_TYPE).append("=?").toString();
                // Rows come sorted by DATE_TAKEN ascending, oldest first; the reverse below turns
                // this into newest first.
                cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projName, sel,
                        new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_TAKEN);
                // A null or empty cursor leaves the list empty, so an ImageFolder with no images
                // is returned.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        ImageItem image = new ImageItem();
                        image.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        list.add(image);
                    }
                }
            } catch (Exception e) {
                // A failure during the query or the reads is only logged; images read before it
                // are still returned.
                e.printStackTrace();
            } finally {
                // Closing in finally releases the cursor on both the normal and the failing path.
                if (cursor != null) {
                    cursor.close();
                }
            }

            // 把数据颠倒，让最近拍的照片显示在最前面
            Collections.reverse(list);
            return new ImageFolder(name, list);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(ImageFolder imageFolder) {
            // Runs on the main thread, which is why the adapter's list can be replaced and the
            // whole grid redrawn here.
            PhotoActivity.this.folder = imageFolder;
            PhotoActivity.this.adapter.images = PhotoActivity.this.folder.getImages();
            PhotoActivity.this.adapter.notifyDataSetChanged();
        }
    }

    // 下面都是setter和getter
    public static int getUseCount(PhotoActivity photoActivity) {
        return photoActivity.useCount;
    }

    /**
     * Post-increment: returns the count before adding one, so with useCount 3 it returns 3 and
     * leaves 4; nothing is written to preferences here.
     */
    public static int incrementUseCount(PhotoActivity photoActivity) {
        return photoActivity.useCount ++;
    }

    public static SharedPreferences getUsePrefs(PhotoActivity photoActivity) {
        return photoActivity.usePrefs;
    }

    /**
     * Requires onResume to have run first, since successedPrefs is assigned there.
     */
    public static void loadSuccessCount(PhotoActivity photoActivity) {
        photoActivity.successCount = photoActivity.successedPrefs.getInt("successed_text", 0);
    }

    public static String getImagePath (PhotoActivity photoActivity) {
        return photoActivity.imagePath;
    }

    /**
     * Returns the value just assigned, like a Java assignment expression.
     */
    public static int setUseCount(PhotoActivity photoActivity,int a) {
        return photoActivity.useCount = a;
    }

    public static String setImagePath(PhotoActivity photoActivity, String imagePath) {
        return photoActivity.imagePath = imagePath;
    }

    public static ImageFolder setFolder(PhotoActivity photoActivity, ImageFolder folder) {
        return photoActivity.folder = folder;
    }

    public static ImageFolder getFolder(PhotoActivity photoActivity) {
        return photoActivity.folder;
    }

    public static int getSuccessCount(PhotoActivity photoActivity) {
        return photoActivity.successCount;
    }

    public static PhotoGridAdapter getAdapter(PhotoActivity photoActivity) {
        return photoActivity.adapter;
    }

}
