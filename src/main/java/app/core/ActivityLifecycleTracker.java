/*
 * Tracks the most recently resumed activity through the application's lifecycle callbacks and
 * forgets it when that same activity is destroyed. Every other callback is empty. Readers get null
 * before any resume and after the tracked activity is destroyed.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity in front: the last resumed one, until it is destroyed. The notification
 * receiver uses it to unwind to the main screen.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Only stored; no callback reads it.
     */
    public final int kind;
    /**
     * Typed as Object, so readers must cast it to Activity.
     */
    public Object currentActivity;

    public ActivityLifecycleTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity, so destroying an older activity after a newer one has resumed
        // keeps the newer reference.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }
}
