/*
 * Turns a cancel of the loading dialog into an app-defined broadcast, sent through the dialog
 * owner's context, so that receivers can react when loading is cancelled.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Listener: Dialog 取消时触发广播
 */
public class CancelBroadcastListener implements DialogInterface.OnCancelListener {
    // 外部类引用
    public final LoadingDialog loadingDialog;
    
    public CancelBroadcastListener(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }
    
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Only cancellation reaches here; a plain dismiss() does not trigger it, so
        // LoadingDialog.dismiss() sends no broadcast.
        Intent intent = new Intent("com.oden.ACTION_DIALOG_CANCEL");
        loadingDialog.context.sendBroadcast(intent);
    }
}
