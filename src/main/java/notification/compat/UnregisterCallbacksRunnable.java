package notification.compat;

import android.app.Application;

/** Stops the watcher hearing of lifecycles once the relaunch is done (ActivityRunnable case 0). */
final class UnregisterCallbacksRunnable implements Runnable {
    private final Application application;
    private final Application.ActivityLifecycleCallbacks callbacks;

    UnregisterCallbacksRunnable(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
