/*
 * Polls forever and ends the whole process when a debugger is attached or MyApplication.isTraced
 * reports true for the held application.
 */
package app.ui.listeners;

import android.os.Debug;

import com.talvalia.myhomeworkanswer.MyApplication;

/**
 * Description: 调试检测
 */
public class DebuggerWatchdog implements Runnable {
  public final MyApplication application;

  public DebuggerWatchdog(MyApplication application) {
    this.application = application;
  }

  @Override
  public void run() {
    while (true) {
      try {
        Thread.sleep(100);   // 循环检测调试器是否已连接
        if (Debug.isDebuggerConnected() || MyApplication.isTraced(application)) {
          System.exit(0);    // 如有调试自动退出
        }
      } catch (InterruptedException exception) {
        // An interrupt is only logged and the loop goes on, so interrupting the thread does not
        // stop the checks.
        exception.printStackTrace();
      }
    }
  }
}
