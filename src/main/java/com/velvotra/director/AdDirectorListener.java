package com.velvotra.director;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;

import ads.revenue.AdRevenueInfo;
import app.callback.CallbackRunnable;

/**
 * The director's ear on the ad manager: it records when each interstitial and app-open ad shows
 * (the times AdDirector.shouldShowAd measures its intervals from) and, when the debug switch is
 * on, toasts each paid impression.
 */
public class AdDirectorListener implements AdManager.AdEventListener {
    public final Application application;

    public AdDirectorListener(Application application) {
        this.application = application;
    }

    @Override
    public void onAdShowed(AdType adType, String scene, String impressionId) {
        long now = SystemClock.elapsedRealtime();
        if (adType == AdType.Interstitial) {
            AdDirector.lastInterstitialTime = now;
            if (scene != null) {
                AdDirector.sceneInterstitialTimes.put(scene, now);
            }
        } else if (adType == AdType.AppOpen) {
            AdDirector.lastAppOpenTime = now;
            if (scene != null) {
                AdDirector.sceneAppOpenTimes.put(scene, now);
            }
        }
    }

    @Override
    public void onAdRevenuePaid(AdRevenueInfo adRevenueInfo) {
        SharedPreferences preferences = application.getSharedPreferences("ad_config", Application.MODE_PRIVATE);
        if (preferences != null && preferences.getBoolean("toast_when_show_ad_enabled", false)) {
            new Handler(Looper.getMainLooper()).post(new CallbackRunnable(application, adRevenueInfo, 0));
        }
    }
}
