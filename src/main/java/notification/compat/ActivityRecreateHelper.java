/*
 * Looks up, once when the class loads, the hidden activity-thread class, Activity's mMainThread
 * and mToken fields, and the performStopActivity and requestRelaunchActivity methods, storing null
 * for any it cannot find. LifecycleWatcher follows an activity being relaunched, and
 * AttachTokenRunnable gives it the relaunch token. When a matching activity pauses after the
 * watched one was destroyed without ever starting, the watcher posts a performStopActivity call to
 * the front of the main queue. Each reflective step catches Throwable, so a missing handle ends in
 * no stop rather than a crash.
 */
package notification.compat;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflective handles on the activity thread that ActivityRunnable case 0 uses to relaunch an
 * activity before Android 9, where recreate() can leave the old instance unstopped. Each handle is
 * null where the platform lacks it, and the caller then falls back to recreate().
 */
final class ActivityRecreateHelper {
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Must stay above the method fields: static fields initialise in order, and findMethod returns
     * null while this is still unset.
     */
    static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    /**
     * Both fields are Activity's own private fields, made accessible here.
     */
    static final Field mainThreadField = findField("mMainThread");
    static final Field tokenField = findField("mToken");
    /** performStopActivity(IBinder, boolean, String). */
    static final Method stopActivityMethod =
            findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    /** performStopActivity(IBinder, boolean), the older form. */
    static final Method stopActivityLegacyMethod =
            findMethod("performStopActivity", IBinder.class, boolean.class);
    /**
     * Looked up only on API 26 and 27; on other levels it is null with no lookup at all.
     */
    static final Method requestRelaunchActivityMethod = needsRelaunchCall()
            ? findMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class,
                    boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private ActivityRecreateHelper() {
    }

    /** Android 8.0 and 8.1 relaunch only through requestRelaunchActivity. */
    static boolean needsRelaunchCall() {
        // For example, SDK_INT 27 gives true and 28 gives false.
        return Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... parameterTypes) {
        // With no activity-thread class there are no methods to look up.
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Watches the activity being relaunched: once the old instance is destroyed without having
     * been stopped, it stops it on the activity thread as the platform would have.
     */
    static final class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
        /** The relaunched activity's token, set by AttachTokenRunnable. */
        Object currentlyRecreatingToken;
        private Activity activity;
        /**
         * Captured now because the activity field is cleared on destroy, and queueStop compares
         * against this value later.
         */
        private final int recreatingHashCode;
        private boolean started;
        private boolean destroyed;
        private boolean stopQueued;

        LifecycleWatcher(Activity activity) {
            this.activity = activity;
            this.recreatingHashCode = activity.hashCode();
        }

        @Override
        public void onActivityStarted(Activity a) {
            if (a == activity) {
                started = true;
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                // Dropping the reference lets the destroyed instance be collected.
                activity = null;
                destroyed = true;
            }
        }

        @Override
        public void onActivityPaused(Activity a) {
            // Acts at most once. It needs the watched activity destroyed and never started, and
            // stopQueued blocks any repeat.
            if (destroyed && !stopQueued && !started && queueStop(a)) {
                stopQueued = true;
                // The token is cleared so no later pause can match it again.
                currentlyRecreatingToken = null;
            }
        }

        private boolean queueStop(Activity a) {
            try {
                // A null tokenField throws here, and the catch then returns false.
                Object token = tokenField.get(a);
                // Both the token from AttachTokenRunnable and the hash code recorded at
                // construction must match; otherwise the pause is ignored.
                if (token != currentlyRecreatingToken || a.hashCode() != recreatingHashCode) {
                    return false;
                }
                Object activityThread = mainThreadField.get(a);
                // Posted to the front of the queue so the stop runs before other waiting
                // main-thread messages.
                mainHandler.postAtFrontOfQueue(() -> {
                    try {
                        // The three-argument form is used when present; the two-argument form only
                        // when it is absent.
                        if (stopActivityMethod != null) {
                            stopActivityMethod.invoke(activityThread, token, false, "recreate");
                        } else {
                            stopActivityLegacyMethod.invoke(activityThread, token, false);
                        }
                    } catch (Throwable ignored) {
                        // The activity stays as the platform left it.
                    }
                });
                // True means only that the stop was posted; its invoke can still fail without any
                // trace.
                return true;
            } catch (Throwable t) {
                return false;
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
