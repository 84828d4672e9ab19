// Stand-in for Crashlytics' deferred analytics proxy: hands events to its logger once there is one.
package com.google.firebase.crashlytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

public class AnalyticsDeferredProxy {
    public volatile AnalyticsEventLogger analyticsEventLogger;

    public static void b(AnalyticsDeferredProxy proxy, String name, Bundle params) {
        AnalyticsEventLogger logger = proxy.analyticsEventLogger;
        if (logger != null) logger.logEvent(name, params);
    }
}
