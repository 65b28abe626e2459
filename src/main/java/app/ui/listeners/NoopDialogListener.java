/*
 * Dialog click listener that does nothing; the MainActivity argument is accepted and dropped, so
 * clicks get only the dialog's own default handling.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.talvalia.myhomeworkanswer.MainActivity;

/**
 * Listener: 空操作对话框监听器
 * 用于无需执行任何操作的对话框按钮
 */
public class NoopDialogListener implements DialogInterface.OnClickListener {
    public NoopDialogListener(MainActivity activity) {
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 空操作，什么都不做
    }
    
}
