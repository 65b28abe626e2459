/*
 * Choice-dialog callback for the main camera OCR flow whose negative button asks again for every
 * permission in MainActivity.PERMISSIONS; the positive button does nothing.
 */
package app.ui.listeners;

import androidx.core.app.ActivityCompat;

import app.ui.dialog.ChoiceDialogHelper;

import com.talvalia.myhomeworkanswer.MainActivity;

/**
 * Callback: 权限请求对话框
 */
public class PermissionRequestCallback implements ChoiceDialogHelper.Callback {
    public final MainCameraOcrListener owner;
    
    public PermissionRequestCallback(MainCameraOcrListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onPositive() {
        // 确认：不做处理
    }
    
    /**
     * The grant result comes back to the activity's onRequestPermissionsResult with request code
     * 1.
     */
    @Override
    public void onNegative() {
        // 否定：重新请求权限
        ActivityCompat.requestPermissions(owner.activity, MainActivity.PERMISSIONS, 1);
    }
}
