/*
 * Starts OcrCreamerACtivity1 from ActivityMain on a click, using an explicit Intent with no
 * extras.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.eays.OcrCreamerACtivity1;

/**
 * Description: 拍照搜题开启监听
 */
public class OcrCreamerOpenListener implements View.OnClickListener {
  /**
   * Serves both as the Intent's context and as the activity that launches the new screen.
   */
  public final ActivityMain activity;

  public OcrCreamerOpenListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, OcrCreamerACtivity1.class);
    activity.startActivity(intent);
  }
}
