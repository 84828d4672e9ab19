// Stand-in for Google Mobile Ads' MobileAds: start-up, mute and request settings; no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.security.MessageDigest;
import java.util.Collections;

public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    private static volatile RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static volatile boolean appMuted;

    private MobileAds() {}

    /** Completes on the main thread; no mediation adapter is present, so the status lists none. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        InitializationStatus status = new InitializationStatus(Collections.emptyMap());
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    public static void setAppMuted(boolean muted) { appMuted = muted; }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() { return requestConfiguration; }

    /** The inspector is part of the ad service, so it reports that it cannot open. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        if (listener == null) return;
        AdInspectorError error = new AdInspectorError(0, "Ad inspector is not available: no ad service in this build", ERROR_DOMAIN);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdInspectorClosed(error));
    }

    /** The id a device is registered under as a test device: MD5 of ANDROID_ID, upper-case hex. */
    static String hashedDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) return null;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(androidId.getBytes())) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
