/*
 * Keeps track of the foreground activity: onActivityResumed stores it and onActivityPaused clears
 * it, while the other callbacks do nothing. The reference is weak, so holding it never keeps a
 * finished activity from being garbage collected.
 */
package app.pritabex.rewards.Util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Lifecycle callbacks registered by AppManagement. It remembers the activity in the foreground,
 * which ConstantClass uses to open a pending URL.
 */
public class ActivityManagerClass implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts as an empty reference, so getCurrentActivity returns null before any activity has
     * resumed.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    /** The resumed activity, or null when none is in the foreground. */
    static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears the reference only when the paused activity is the one stored. This way a
        // different activity that resumed before this pause is not erased.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
