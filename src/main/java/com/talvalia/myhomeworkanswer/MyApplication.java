/*
 * Sets up the application: registers a lifecycle-callback object that is given this instance, then
 * ends the process when the app is flagged debuggable or when /proc shows a tracer attached.
 * Between the two checks it starts a named background thread running DebuggerWatchdog.
 * activityCount is a plain int that the static helpers at the bottom read and change.
 */
package com.talvalia.myhomeworkanswer;

import app.ui.listeners.ActivityCountCallbacks;
import app.ui.listeners.DebuggerWatchdog;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

public class MyApplication extends Application{

    /**
     * Starts at 0; changed only through the increment and decrement helpers, which return the
     * value from before the change.
     */
    public int activityCount = 0;

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityCountCallbacks(this);


    /**
     * The callbacks are registered before either check, and the debuggable check runs before the
     * watchdog thread starts, so a debuggable build exits without starting it.
     */
    public void onCreate() {
        super.onCreate();
        //注册Activity生命周期回调
        this.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        // 检测调试模式是否已启用
        if (this.isDebuggable()) {
            System.exit(0);
        }
        // 启动守护线程
        new Thread(new DebuggerWatchdog(this), "SafeGuardThread").start();
        // 检测是否正在被调试器跟踪
        if (this.isBeingTraced()) {
            // 如果正在被跟踪，退出应用程序
            System.exit(0);
        }
    }
    // 检测调试模式
    public boolean isDebuggable() {
        // 判断应用程序是否可调试
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
    // 检测是否被调试器跟踪
    public final boolean isBeingTraced() {
        // Builds this process's status path, e.g. pid 4321 gives "/proc/4321/status"; Locale.US
        // keeps the digits plain ASCII.
        final String statusPath = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        final File file = new File(statusPath);
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String readLine;
            while ((readLine = reader.readLine()) != null) {
                if (readLine.contains("TracerPid")) {
                    final String[] split = readLine.split(":");
                    // A line like "TracerPid:\t0" splits into two parts and trims to 0, giving
                    // false; any non-zero id returns true.
                    if (split.length == 2 && Integer.parseInt(split[1].trim()) != 0) {
                        return true;
                    }
                }
            }
        }
        catch (Exception ex) {
            // Any read or parse failure is printed and treated as not traced.
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean isTraced(final MyApplication myApplication) {
        return myApplication.isBeingTraced();
    }

    public static int getActivityCount(final MyApplication myApplication) {
        return myApplication.activityCount;
    }

    /**
     * Post-increment returns the old value, e.g. count 2 returns 2 and leaves 3.
     */
    public static int incrementActivityCount(final MyApplication myApplication) {
        return myApplication.activityCount++;
    }

    /**
     * Post-decrement likewise returns the old value, e.g. 3 returns 3 and leaves 2.
     */
    public static int decrementActivityCount(final MyApplication myApplication) {
        return myApplication.activityCount--;
    }
}
