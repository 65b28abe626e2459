/*
 * A share screen that hides its action bar, shows its layout and wires the send button to
 * ShareImageClickListener with this activity. The static helpers give that listener a share
 * counter and a way to copy the bundled share_image drawable to files/share/share_image.png,
 * returning the file, or null on failure.
 */
package com.talvalia.myhomeworkanswer;

import app.ui.listeners.ShareImageClickListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 分享图片页面: shows the share picture; the share button saves it to a file and offers it to
 * other apps.
 */
public class ShareImageActivity extends AppCompatActivity {

    /**
     * Public counter, changed only through incrementShareCount in this class.
     */
    public int shareCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No null check here, so the activity's theme must supply an action bar.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_share_image);
        findViewById(R.id.share_image_send).setOnClickListener(new ShareImageClickListener(this));
    }

    public static int incrementShareCount(ShareImageActivity activity) {
        // Post-increment returns the count from before the call: the first call gives 0 and leaves
        // the field at 1.
        return activity.shareCount++;
    }

    public static int getShareCount(ShareImageActivity activity) {
        return activity.shareCount;
    }

    /**
     * Copies the share picture to files/share/, inside the file provider's paths. Returns null when
     * it cannot be written.
     */
    public static File saveShareImage(ShareImageActivity activity) {
        File file = new File(new File(activity.getFilesDir(), "share"), "share_image.png");
        // mkdirs creates the share folder when missing; its result is ignored, and a failure then
        // shows up as an IOException when the output stream opens.
        file.getParentFile().mkdirs();
        // try-with-resources closes both streams on leaving the block, on error as well.
        try (InputStream in = activity.getResources().openRawResource(R.drawable.share_image);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the resource; each chunk
            // writes only the n bytes actually read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            // Any read or write failure gives null, and whatever bytes were written before the
            // failure stay in the file.
            return null;
        }
    }
}
