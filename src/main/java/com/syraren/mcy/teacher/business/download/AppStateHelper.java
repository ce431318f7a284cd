/*
 * Counts started activities in a static field shared by all callers. The count rises on each start
 * and falls on each stop, so it stays above zero while any activity is between onStart and onStop.
 * The other lifecycle callbacks do nothing.
 */
package com.syraren.mcy.teacher.business.download;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Tells whether the app is in the foreground. MCYApplication registers an instance for the
 * activity callbacks, which count the started activities.
 */
public final class AppStateHelper implements Application.ActivityLifecycleCallbacks {
    private static int startedCount;

    /**
     * A new application process starts with no activity.
     */
    public AppStateHelper() {
        startedCount = 0;
    }

    /**
     * Returns 1 while at least one activity is started (foreground), otherwise 0 (background).
     */
    public static int getAppState(Context context) {
        // The context is not used; the answer comes only from the count. For example, when A
        // starts, B starts and then A stops, the count goes 1, 2, 1, so the app still reads as
        // foreground during the switch.
        return startedCount > 0 ? 1 : 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
