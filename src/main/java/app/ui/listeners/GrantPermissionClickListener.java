/*
 * A dialog button listener that opens the system Settings details screen for this app, naming the
 * app by the activity's package name.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.talvalia.myhomeworkanswer.CalculateActivity;

/**
 * "去授权" in the permission dialog: opens the app's settings page, where the user can grant the
 * camera permission that was refused for good.
 */
public class GrantPermissionClickListener implements DialogInterface.OnClickListener {

    public final CalculateActivity activity;

    public GrantPermissionClickListener(CalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // ACTION_APPLICATION_DETAILS_SETTINGS picks its app from a package: URI, so the data must
        // be "package:" followed by the package name, with no other parts.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
