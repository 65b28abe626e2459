/*
 * Opens the system image picker for the picture search screen. On API 23 and above it first asks
 * for permission to read storage when that permission is missing.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvalia.myhomeworkanswer.PictureSearchActivity;

public class PickImageClickListener implements View.OnClickListener {

    public final PictureSearchActivity activity;

    public PickImageClickListener(PictureSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
                // After a permission request this click ends without opening the picker.
                return;
            }
        }
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK);
        pickImageIntent.setType("image/*");
        // The chosen image comes back to the activity's onActivityResult under request code 101.
        activity.startActivityForResult(pickImageIntent, 101);
    }
}
