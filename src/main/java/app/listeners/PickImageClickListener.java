/*
 * Opens the system image picker for OcrCreamerACtivity1, asking first for read access to external
 * storage where a runtime grant is needed; the picked image returns to the activity with request
 * code 101.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvalia.myhomeworkanswer.eays.OcrCreamerACtivity1;

public class PickImageClickListener implements View.OnClickListener {
    public final OcrCreamerACtivity1 activity;

    public PickImageClickListener(OcrCreamerACtivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Runtime permission checks exist only from API 23 (M); on older devices the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(
                    this.activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this.activity, new String[]
                                {Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
                // After asking, the click stops; the picker is not opened here, and the answer
                // goes to the activity's onRequestPermissionsResult with code 1000.
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        this.activity.startActivityForResult(intent, 101);
    }
}
