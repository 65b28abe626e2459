/*
 * Lifecycle callbacks that pass every activity start and stop to MyApplication's static helpers,
 * incrementing on start and decrementing on stop. All other lifecycle events are left empty.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talvalia.myhomeworkanswer.MyApplication;

/**
 * Keeps MyApplication's count of started activities.
 */
public class ActivityCountCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * The application handed to both static helpers on every start and stop.
     */
    public final MyApplication application;

    public ActivityCountCallbacks(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The platform pairs each onStart with a later onStop for the same activity, so the
        // increments and decrements balance once every started activity has stopped.
        MyApplication.incrementActivityCount(application);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        MyApplication.decrementActivityCount(application);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
