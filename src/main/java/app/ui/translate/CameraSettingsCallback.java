package app.ui.translate;

import android.content.Context;

import com.talvalia.myhomeworkanswer.BaiduTranslate.WordTranslateActivity;

import app.ui.dialog.ChoiceDialogHelper;

public class CameraSettingsCallback implements ChoiceDialogHelper.Callback {
    public final CameraButtonListener activity;

    public CameraSettingsCallback(CameraButtonListener activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        // no-op
    }

    @Override
    public void onNegative() {
        // Reached from the dialog saying the camera is disabled; the negative button leads to app
        // settings.
        WordTranslateActivity.openAppSettings((Context) activity.activity);
    }
}
