// Stand-in for Performance Monitoring's device cache: its preferences.
package com.google.firebase.perf.config;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceCacheManager {
    public volatile SharedPreferences sharedPref;

    public static void a(DeviceCacheManager manager, Context context) {
        if (manager.sharedPref == null && context != null) {
            manager.sharedPref = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
        }
    }
}
