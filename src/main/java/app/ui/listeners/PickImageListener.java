/*
 * Opens the system image picker for the Chinese search screen, first asking for permission to read
 * storage where runtime permissions apply; a picked image comes back under request code 101.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

/**
 * Listener: 图片选择按钮点击
 */
public class PickImageListener implements View.OnClickListener {
    // 传递 Activity 引用以访问 startActivityForResult 方法
    public final ChineseSearchActivity activity;
    
    public PickImageListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        // Before Android 6.0 permissions are granted at install, so older devices go straight to
        // the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When the permission is missing, this tap only raises the permission prompt under
            // request code 1000; the picker does not open on this click.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 101);
        }
    }
}
