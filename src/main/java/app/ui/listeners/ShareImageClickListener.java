/*
 * Saves the share screen's image and offers it to other apps through the system chooser. Every tap
 * is counted, even one where saving fails, and a failed save (a null file) shows a toast instead.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ui.dialog.MimeTypeHelper;

import com.talvalia.myhomeworkanswer.ShareImageActivity;

import java.io.File;

/**
 * Listener: 图片分享按钮点击
 */
public class ShareImageClickListener implements View.OnClickListener {
    public final ShareImageActivity activity;

    public ShareImageClickListener(ShareImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareImageActivity.incrementShareCount(this.activity);
        Log.i("sharecount", "sharecount" + ShareImageActivity.getShareCount(this.activity));
        File savedFile = ShareImageActivity.saveShareImage(this.activity);
        if (savedFile != null) {
            Intent shareIntent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri imageUri = FileProvider.getUriForFile(activity, "com.example.myhomeworkanswer.fileProvider", savedFile);
                shareIntent.setDataAndType(imageUri, MimeTypeHelper.getMimeType(savedFile.getPath()));
                shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
            } else {
                Uri imageUri = Uri.fromFile(savedFile);
                shareIntent.setDataAndType(imageUri, MimeTypeHelper.getMimeType(savedFile.getPath()));
                shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
            }
            // FLAG_ACTIVITY_NEW_TASK is added to the read grant set earlier instead of replacing
            // it.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.setType("image/*");
            activity.startActivity(Intent.createChooser(shareIntent, "分享"));
        } else {
            Toast.makeText(this.activity, "保存图片失败", Toast.LENGTH_SHORT).show();
        }
    }
}
