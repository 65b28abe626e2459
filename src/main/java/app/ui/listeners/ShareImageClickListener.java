package app.ui.listeners;

import android.content.Context;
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
        // The count goes up before saving, so it increases even when saving fails.
        ShareImageActivity.incrementShareCount(this.activity);
        Log.i("sharecount", "sharecount" + ShareImageActivity.getShareCount(this.activity));
        File savedFile = ShareImageActivity.saveShareImage(this.activity);
        if (savedFile != null) {
            Context context = this.activity;
            Intent shareIntent = new Intent();
            if (Build.VERSION.SDK_INT >= 24) {
                shareIntent.setFlags(1);
                Uri imageUri = FileProvider.getUriForFile(context, "com.example.myhomeworkanswer.fileProvider", savedFile);
                shareIntent.setDataAndType(imageUri, MimeTypeHelper.getMimeType(savedFile.getPath()));
                shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
            } else {
                // Older releases accept the raw file URI.
                Uri imageUri2 = Uri.fromFile(savedFile);
                shareIntent.setDataAndType(imageUri2, MimeTypeHelper.getMimeType(savedFile.getPath()));
                shareIntent.putExtra("android.intent.extra.STREAM", imageUri2);
            }
            shareIntent.addFlags(268435456);
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.setType("image/*");
            context.startActivity(Intent.createChooser(shareIntent, "分享"));
        } else {
            Toast.makeText(this.activity, "保存图片失败", 0).show();
        }
    }
}
