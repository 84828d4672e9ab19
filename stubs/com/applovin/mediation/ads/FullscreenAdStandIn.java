// Stand-in for the AppLovin MAX SDK's FullscreenAdStandIn: shared part of the full-screen ads: no network, so a load ends in onAdLoadFailed and nothing is ever ready to show.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stored listeners and extra parameters go unused here: the revenue listener is never called, and
 * local extra parameters are never read, whereas the SDK hands them to the mediated networks.
 */
abstract class FullscreenAdStandIn {
    final String adUnitId;
    final Map<String, Object> localExtraParameters = new HashMap<>();
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    FullscreenAdStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(MaxErrorImpl.NO_FILL, "No fill"));
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdDisplayFailed(null, new MaxErrorImpl(MaxErrorImpl.AD_NOT_READY, "Ad not ready"));
            }
        });
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
