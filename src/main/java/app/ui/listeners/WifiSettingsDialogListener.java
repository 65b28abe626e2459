/*
 * Dialog button listener that opens the system Wi-Fi settings only when the main activity's
 * counter holds 283504, the error code that LicenseErrorCallback stores; otherwise the click does
 * nothing here.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.talvalia.myhomeworkanswer.MainActivity;

/**
 * Listener: 网络设置提示对话框
 */
public class WifiSettingsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    
    public WifiSettingsDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button this is attached to behaves the same.
        if (MainActivity.getCounter(activity) == 283504) {
            Intent intent = new Intent();
            intent.setAction("android.settings.WIFI_SETTINGS");
            activity.startActivity(intent);
        }
    }
}
