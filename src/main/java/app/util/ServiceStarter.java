/*
 * Starts services while respecting Android's background-start limits, through a process-wide
 * singleton. Foreground starts are sent either directly or through an exact alarm, tagged with a
 * random token. The matching callback waits in pendingCallbacks until ForegroundService claims it,
 * or until a ten-second timeout on a private handler thread. After the claim, the starter binds to
 * the service, reaches the instance through its binder, and has it enter the foreground before
 * unbinding. Background starts go ahead only with notification-listener access, a running
 * foreground resident service, or a foreground app. Otherwise the resident service is first
 * started in the foreground and the plain start follows.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;


import app.log.CrashReporter;
import app.log.Logger2;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import util.AppInfo;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceStarter {

    public static final Logger2 logger = new Logger2(ServiceStarter.class.getSimpleName());

    // region static variables
    @SuppressLint("StaticFieldLeak")
    public static volatile ServiceStarter instance;
    // endregion

    public final Map<String, ForegroundConnection.ConnectionCallback> pendingCallbacks
        = new ConcurrentHashMap<>();
    public final Context appContext;
    public final ActivityManager activityManager;
    public final Handler starterHandler;

    /**
     * Set by callers. While null, the resident-service fallback in startServiceWithFallback is
     * skipped and the start fails.
     */
    public Class<? extends ForegroundService> residentServiceClass;

    public ServiceStarter(Context context) {
        // The application context is stored so the static singleton does not hold an Activity.
        appContext = context.getApplicationContext();
        activityManager = (ActivityManager)appContext
            .getSystemService(Context.ACTIVITY_SERVICE);
        // The thread is started here and never quit. It lives as long as the singleton.
        HandlerThread thread = new HandlerThread("ServiceStarter-Thread");
        thread.start();
        starterHandler = new Handler(thread.getLooper());
    }

    /**
     * Since Android O, starting a service from the background throws IllegalStateException. That
     * case is logged and reported as false. The requireNonNull throws NullPointerException if no
     * CrashReporter instance exists.
     */
    public static boolean startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
            return true;
        } catch (IllegalStateException t) {
            logger.error(null, t);
            Objects.requireNonNull(CrashReporter.getInstance());
            return false;
        }
    }

    // region singleton
    public static ServiceStarter getInstance(Context context) {
        // Only the first caller's context is used. Later contexts are ignored once the instance
        // exists.
        if (instance == null)
            synchronized (ServiceStarter.class) {
                if (instance == null)
                    instance = new ServiceStarter(context);
            }
        return instance;
    }
    // endregion

    // region inner classes
    public static class ForegroundConnection implements ServiceConnection {

        public final Context context;
        public final Intent intent;
        public final boolean foreground;
        public final ConnectionCallback callback;

        public ForegroundConnection(Context appContext, Intent intent, boolean foreground,
                                    ConnectionCallback callback) {
            this.context = appContext;
            this.intent = intent;
            this.foreground = foreground;
            this.callback = callback;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            logger.debug("==> onBindingDied, ComponentName: " + name);
        }

        @Override
        public void onNullBinding(ComponentName name) {
            logger.debug("==> onNullBinding, ComponentName: " + name);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            logger.debug("==> onServiceConnected, ComponentName: " + name);
            // A binder from another process arrives as a proxy and fails this check. The service
            // object cannot be reached that way, so the start is abandoned.
            if (!(binder instanceof ForegroundService.BinderForForeground)) {
                logger.error("ServiceBinder is not ForegroundService.BinderForForeground."
                    + " It may start the service in different process."
                    + " Cancel this service start. Service: " + intent, null);
                context.unbindService(this);
                callback.onFail();
                return;
            }
            ForegroundService service = ((ForegroundService.BinderForForeground)binder)
                .getThisService();
            // The direct-start check is repeated here because the app's state may have changed
            // since the start was requested.
            if (foreground || instance.canStartForegroundDirectly()) {
                ContextCompat.startForegroundService(context, intent);
                // A service started with startForegroundService must soon call startForeground.
                // Doing it right away, while bound, meets that deadline.
                service.startForegroundToAvoidANR();
                callback.onSuccess();
            } else {
                logger.debug("==> onServiceConnected, can't start foreground directly");
                callback.onFail();
            }
            // Runs on both branches. Unbinding does not stop a service that was also started, so
            // the service keeps running.
            context.unbindService(this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            logger.debug("==> onServiceDisconnected, ComponentName: " + name);
        }

        public interface ConnectionCallback {
            void onSuccess();
            void onFail();
        }
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }
    // endregion

    public final boolean canStartForegroundDirectly() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
            || appContext.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S
            || appContext.checkSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)
            == PackageManager.PERMISSION_GRANTED
            || ((PowerManager)appContext.getSystemService(Context.POWER_SERVICE))
            .isIgnoringBatteryOptimizations(appContext.getPackageName())
            || AppInfo.isForeground();
    }

    /**
     * @param foreground If true, the service is started directly without checking whether a
     *                   direct foreground start is allowed.
     */
    @SuppressLint("MissingPermission")
    public final void doStartForegroundService(Intent intent, boolean foreground, ResultCallback callback) {
        // A fresh token for each call, so overlapping starts claim separate callbacks.
        String token = UUID.randomUUID().toString();
        boolean started = false;
        if (foreground || canStartForegroundDirectly()) {
            logger.debug("==> doStartForegroundService, start foreground service directly");
            // The token is attached before the start so onStartCommand can find it.
            intent.putExtra(ForegroundService.INTENT_EXTRA_KEY_SERVICE_START_TOKEN, token);
            try {
                ContextCompat.startForegroundService(appContext, intent);
                started = true;
            } catch (Exception e) {
                logger.error("Fail to start foreground service", e);
                Objects.requireNonNull(CrashReporter.getInstance());
            }
        }
        // Fall back to an exact alarm that starts the service
        if (!started) {
            AlarmManager alarmManager = (AlarmManager)appContext
                .getSystemService(Context.ALARM_SERVICE);
            // From Android 12, exact alarms need the exact-alarm permission. Without it, this path
            // is skipped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                logger.debug("==> doStartForegroundService, using exact alarm");
                intent.putExtra(ForegroundService.INTENT_EXTRA_KEY_SERVICE_START_TOKEN, token);
                // Fires about 100 ms later on the wall clock, waking the device even when idle.
                // The alarm's PendingIntent then starts the service in the foreground.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 100, PendingIntent
                        .getForegroundService(appContext, 0, intent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                started = true;
            }
        }
        if (!started) {
            logger.debug("no permission, start may crash, so return failed");
            callback.onResult(false);
            return;
        }
        // Runs on starterHandler 10000 ms from now: a start the service has not confirmed by then fails.
        starterHandler.postDelayed(() -> {
            // A non-null result means the service never claimed the token. Because both sides
            // remove, the caller gets either this failure or the success path, not both.
            if (pendingCallbacks.remove(token) != null) {
                logger.debug("start service timeout: " + intent);
                callback.onResult(false);
            }
        }, 10000);
        // ForegroundService calls this on the main thread once the started service receives the
        // token.
        pendingCallbacks.put(token, new ForegroundConnection.ConnectionCallback() {
            @Override
            public void onSuccess() {
                // Cleared so the bind and the second foreground start in ForegroundConnection
                // carry no stale token.
                intent.removeExtra(ForegroundService.INTENT_EXTRA_KEY_SERVICE_START_TOKEN);
                logger.debug("==> doStartForegroundService, enter bind service action");
                try {
                    // BIND_AUTO_CREATE binds to the already started service, or creates it if it
                    // is gone. ForegroundConnection then turns the binding into the final result.
                    appContext.bindService(intent,
                        new ForegroundConnection(appContext, intent, foreground,
                        new ForegroundConnection.ConnectionCallback() {
                            @Override
                            public void onSuccess() {
                                callback.onResult(true);
                            }

                            @Override
                            public void onFail() {
                                callback.onResult(false);
                            }
                        }),
                        Context.BIND_AUTO_CREATE);
                } catch (Exception t) {
                    logger.error(null, t);
                    callback.onResult(false);
                }
            }

            @Override
            public void onFail() {
                callback.onResult(false);
            }
        });
    }

    @SuppressLint("MissingPermission")
    public final void startServiceWithFallback(Intent intent, boolean foreground,
                                               boolean preferForegroundService, ResultCallback callback) {
        logger.debug("==> startService, isForeground: " + foreground);
        ResultCallback forwardingCallback = callback::onResult;
        // Below Android O there are no background-start limits, so a plain start is enough.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            forwardingCallback.onResult(startServiceSafely(appContext, intent));
        } else if (foreground) {
            // preferForegroundService becomes the flag that skips canStartForegroundDirectly.
            doStartForegroundService(intent, preferForegroundService, forwardingCallback);
        } else {
            // The field is read once so every check below uses the same value, even if it is
            // reassigned meanwhile.
            Class<? extends ForegroundService> residentServiceClass = this.residentServiceClass;
            logger.debug("==> doStartBackgroundService " + intent);
            Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(appContext);
            boolean hasPermission = false;
            // The start is allowed when this app's own package is among the enabled notification
            // listeners.
            for (String packageName : packageNames) {
                if (packageName.equals(appContext.getPackageName())) {
                    hasPermission = true;
                    break;
                }
            }
            if (hasPermission) {
                logger.debug("==> doStartBackgroundService, Has notification access permission already");
                forwardingCallback.onResult(startServiceSafely(appContext, intent));
                return;
            }
            // Check whether the resident service is running in the foreground
            boolean residentServiceRunning = false;
            if (residentServiceClass != null) {
                for (ActivityManager.RunningServiceInfo info : activityManager
                    .getRunningServices(Integer.MAX_VALUE)) {
                    logger.debug("Running service: " + info.service.getClassName());
                    if (info.foreground && residentServiceClass.getName().equals(info.service.getClassName())) {
                        residentServiceRunning = true;
                        break;
                    }
                }
            }
            if (residentServiceRunning) {
                logger.debug("==> doStartBackgroundService, Resident service is currently running");
                forwardingCallback.onResult(startServiceSafely(appContext, intent));
            } else if (AppInfo.isForeground()) {
                logger.debug("==> doStartBackgroundService, app is foreground");
                forwardingCallback.onResult(startServiceSafely(appContext, intent));
            } else if (residentServiceClass == null) {
                logger.debug("==> doStartBackgroundService, resident service is null");
                forwardingCallback.onResult(false);
            } else {
                // Last resort: start the resident service as a foreground service; once it runs,
                // the original intent is started and its result goes to the callback.
                Intent secondIntent = new Intent(appContext, residentServiceClass)
                    .setAction("action_start_resident_service");
                // Passing false keeps the direct-start check for the resident service. The
                // short-circuit && means the original intent is started only after the resident
                // service succeeds, and false is reported otherwise.
                doStartForegroundService(secondIntent, false, residentStarted ->
                    forwardingCallback.onResult(residentStarted && startServiceSafely(appContext, intent)));
            }
        }
    }
}
