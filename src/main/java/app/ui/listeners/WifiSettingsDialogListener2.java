/*
 * Dialog button listener for ActivityMain that opens the system Wi-Fi settings only when the
 * stored status code is 283504, the code MainLoginCallback stores for its no-network error; with
 * any other code, the click does nothing.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.talvalia.myhomeworkanswer.ActivityMain;

public class WifiSettingsDialogListener2 implements DialogInterface.OnClickListener {
  public final ActivityMain activity;

  public WifiSettingsDialogListener2(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (ActivityMain.getStatusCode(activity) == 283504) {
      Intent intent = new Intent();
      intent.setAction(android.provider.Settings.ACTION_WIFI_SETTINGS);
      activity.startActivity(intent);
    }
  }
}
