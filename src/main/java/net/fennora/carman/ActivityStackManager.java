/*
 * Keeps a list of live activities, ordered by when each was last created or resumed, and a count
 * of started activities that have not yet stopped. The lifecycle callbacks feed both once register
 * has run. The getters read them under the same lock the callbacks write with.
 */
package net.fennora.carman;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's activities (registered by EcSdkManager.preInit): which one is on top and whether
 * the app is in the foreground.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> mActivities = new ArrayList<>();
    private int mStarted;

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        // Removing first means a second register call cannot add the callbacks twice, which would
        // count every start and stop double.
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    /** True while at least one activity is started. */
    public synchronized boolean isAppStarted() {
        return mStarted > 0;
    }

    public synchronized Activity getTopActivity() {
        // The last entry is the activity most recently created or resumed; with none alive the
        // result is null.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** Closes the page on top, as when the current screen cannot go on. */
    public void onDestroy() {
        Activity top = getTopActivity();
        if (top != null && !top.isFinishing()) {
            // An activity that is already finishing is not finished again.
            top.finish();
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing before adding moves an activity already in the list to the end, so it is never
        // listed twice.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        mStarted++;
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // Clamped at 0, so a stop without a counted start (for example one from before register)
        // cannot push the count below zero.
        mStarted = Math.max(0, mStarted - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}
