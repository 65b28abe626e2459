/*
 * Confirm-dialog callback for the main camera OCR flow in which the negative button opens
 * TaskActivity from the owner's activity and the positive button is ignored.
 */
package app.ui.listeners;

import android.content.Intent;

import app.ui.dialog.ConfirmDialogHelper;

import com.talvalia.myhomeworkanswer.TaskActivity;

/**
 * Callback: 任务页面导航对话框
 */
public class TaskNavigateCallback implements ConfirmDialogHelper.Callback {
    public final MainCameraOcrListener owner;
    
    public TaskNavigateCallback(MainCameraOcrListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onPositive() {
        // 积极按钮：忽略
    }
    
    @Override
    public void onNegative() {
        // 消极按钮：跳转到任务页面
        Intent intent = new Intent(owner.activity, TaskActivity.class);
        owner.activity.startActivity(intent);
    }
}
