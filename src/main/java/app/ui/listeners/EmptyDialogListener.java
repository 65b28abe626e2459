/*
 * A dialog button listener that does nothing; the ActivityMain argument is accepted but not
 * stored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.talvalia.myhomeworkanswer.ActivityMain;

/**
 * Description: 空监听
 */
public class EmptyDialogListener implements DialogInterface.OnClickListener {
  public EmptyDialogListener(ActivityMain activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
