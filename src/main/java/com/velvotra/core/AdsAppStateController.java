package com.velvotra.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the app is in the foreground, from the activities it sees start and stop from the app's
 * start on (the ad delegate registers it, ahead of the ad set-up). Listeners hear when the app goes to the background and when it comes back to the front; the
 * first start after set-up is not a return.
 */
public class AdsAppStateController implements Application.ActivityLifecycleCallbacks {
    private static final AdsAppStateController instance = new AdsAppStateController();

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Activity> startedActivities = Collections.newSetFromMap(new IdentityHashMap<>());
    private boolean wentToBackground;

    public static AdsAppStateController getInstance() {
        return instance;
    }

    public static boolean isForeground() {
        synchronized (instance) {
            return !instance.startedActivities.isEmpty();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean backToFront;
        synchronized (this) {
            backToFront = startedActivities.isEmpty() && wentToBackground;
            startedActivities.add(activity);
            if (backToFront) {
                wentToBackground = false;
            }
        }
        if (backToFront) {
            for (Listener listener : listeners) {
                listener.onAppForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean toBackground;
        synchronized (this) {
            // A rotation restarts at once.
            toBackground = startedActivities.remove(activity) && startedActivities.isEmpty()
                    && !activity.isChangingConfigurations();
            if (toBackground) {
                wentToBackground = true;
            }
        }
        if (toBackground) {
            for (Listener listener : listeners) {
                listener.onAppBackground();
            }
        }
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

    public interface Listener {
        default void onAppForeground() {
        }

        default void onAppBackground() {
        }
    }
}
