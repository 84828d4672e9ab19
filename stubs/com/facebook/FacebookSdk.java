// Stand-in for Facebook's FacebookSdk: start-up state, the app id from the manifest and the SDK's executor; no Facebook server is reached.
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FacebookSdk {
    public static final FacebookSdk INSTANCE = new FacebookSdk();
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "facebook-sdk");
        t.setDaemon(true);
        return t;
    });
    private static volatile Context applicationContext;
    private static volatile String applicationId;
    private static volatile boolean customTabsPrefetching;
    private static volatile boolean ignoreAppSwitchToLoggedOut;

    /** Told when sdkInitialize has finished. */
    public interface b {
        void a();
    }

    public interface a_2 {}

    private FacebookSdk() {}

    /** Keeps the application context and reads the app id from the manifest, then tells the callback. */
    public static synchronized void sdkInitialize(Context context, b callback) {
        applicationContext = context.getApplicationContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object id = meta == null ? null : meta.get("com.facebook.sdk.ApplicationId");
            if (id != null) applicationId = String.valueOf(id);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (callback != null) callback.a();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }

    public static boolean getAutoLogAppEventsEnabled() {
        return true;
    }

    public static boolean getCodelessSetupEnabled() {
        return false;
    }

    /** Feature callback: custom-tab prefetching allowed or not. */
    public static void a(boolean enabled) {
        customTabsPrefetching = enabled;
    }

    /** Feature callback: ignore app switches to a logged-out state or not. */
    public static void c(boolean enabled) {
        ignoreAppSwitchToLoggedOut = enabled;
    }
}
