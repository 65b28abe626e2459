/*
 * Opens the system image picker for EnglishSearchActivity. On API 23 and above, where storage read
 * access is a runtime permission, it first checks that the access is granted.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvalia.myhomeworkanswer.EnglishSearchActivity;

public class EnglishSearchPickImageListener implements View.OnClickListener {

    public final EnglishSearchActivity activity;

    public EnglishSearchPickImageListener(EnglishSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int perm = ContextCompat.checkSelfPermission(
                    activity,
                    "android.permission.READ_EXTERNAL_STORAGE"
            );
            // Without the grant, this click only requests it under code 1000 and returns. The
            // picker is not launched, so a later click made after granting is what opens it from
            // this listener.
            if (perm != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                        1000
                );
                return;
            }
        }
        Intent openAlbumIntent = new Intent("android.intent.action.PICK");
        openAlbumIntent.setType("image/*");
        // The picked image comes back to the activity under request code 101; the camera flow uses
        // 102.
        activity.startActivityForResult(openAlbumIntent, 101);
    }
}
