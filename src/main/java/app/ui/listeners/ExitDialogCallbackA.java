/*
 * Choice-dialog callback for the main camera OCR flow in which only the negative button acts,
 * opening the app's system settings page; the positive button does nothing.
 */
package app.ui.listeners;

import app.ui.dialog.ChoiceDialogHelper;

import com.talvalia.myhomeworkanswer.MainActivity;

/**
 * Callback: 对话框回调，否定时跳转到应用设置
 */
public class ExitDialogCallbackA implements ChoiceDialogHelper.Callback {
    /**
     * The owner supplies the activity that the settings page is opened from.
     */
    public final MainCameraOcrListener owner;
    
    public ExitDialogCallbackA(MainCameraOcrListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onPositive() {
        // 确认：不做处理
    }
    
    @Override
    public void onNegative() {
        // 否定：跳转到应用设置
        MainActivity.openAppSettings(owner.activity);
    }
}
