// Stand-in for Crashlytics' core: keeps log lines, custom keys and settings in memory.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrashlyticsCore {
    public final List<String> logs = new ArrayList<>();
    public final Map<Object, Object> customKeys = new ConcurrentHashMap<>();
    public volatile SettingsProvider settingsProvider;

    // log an exception
    public static void b(CrashlyticsCore core, Throwable throwable) {
        Log.w("FirebaseCrashlytics", "Logged exception", throwable);
    }

    // log a message
    public static void h(CrashlyticsCore core, String message) {
        synchronized (core.logs) {
            core.logs.add(message);
        }
    }

    // set custom keys
    public static void i(CrashlyticsCore core, Map keys) {
        core.customKeys.putAll(keys);
    }

    // background initialization with settings
    public static void j(CrashlyticsCore core, SettingsProvider settings) {
        core.settingsProvider = settings;
    }
}
