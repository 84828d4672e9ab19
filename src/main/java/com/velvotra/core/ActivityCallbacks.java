package com.velvotra.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ads3.CurrentActivityHolder;

/**
 * Follows the app's activities for the ad manager: the resumed one goes to the callback (which
 * holds it for loading ads), and a return to the front (AdsAppStateController tells it) may bring
 * the app-open ad.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks, AdsAppStateController.Listener {
    private static final ActivityCallbacks instance = new ActivityCallbacks();

    public Callback callback;

    public static ActivityCallbacks getInstance() {
        return instance;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (callback != null) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        CurrentActivityHolder holder = CurrentActivityHolder.getInstance();
        if (holder.activity == activity) {
            holder.activity = null;
        }
    }

    /**
     * Back to the front: the app-open ad goes over the activity last resumed.
     */
    @Override
    public void onAppForeground() {
        AdManager.getInstance().onAppBackToFront(CurrentActivityHolder.getInstance().activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public interface Callback {
        void onActivityResumed(Activity activity);
    }
}
