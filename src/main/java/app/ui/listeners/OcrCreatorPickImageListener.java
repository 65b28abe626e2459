/*
 * Opens the system image picker for OcrCreamerACtivity. On API 23 and above, where storage read
 * access is granted at runtime, it checks that access first.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvalia.myhomeworkanswer.OcrCreamerACtivity;

public class OcrCreatorPickImageListener implements View.OnClickListener {

    public final OcrCreamerACtivity activity;

    public OcrCreatorPickImageListener(OcrCreamerACtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int perm = ContextCompat.checkSelfPermission(
                    activity,
                    "android.permission.READ_EXTERNAL_STORAGE"
            );
            // Without the grant, this click requests it under code 1000 and returns without
            // opening the picker. A later click made after granting goes on to the picker.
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
        // The picked image comes back to the activity's onActivityResult under request code 101.
        activity.startActivityForResult(openAlbumIntent, 101);
    }
}
