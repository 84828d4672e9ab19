package com.velvotra.core;

import android.app.Activity;

/**
 * One ad network SDK behind the ad manager: it starts the SDK and makes one provider per ad
 * format, each holding the listener hub it was made with.
 */
public interface AdMediation {
    String getName();

    void setLogEnabled(boolean enabled);

    /**
     * Registers this device as a test device, or drops the registration.
     */
    void setTestDeviceEnabled(boolean enabled);

    /**
     * Starts the SDK; the callback hears once it is ready.
     */
    void initialize(InitCallback callback);

    AdManager.InterstitialAdProvider createInterstitialAdProvider();

    AdManager.RewardedAdProvider createRewardedAdProvider();

    AdManager.AdProvider createRewardedInterstitialAdProvider();

    AdManager.NativeAdProvider createNativeAdProvider();

    /**
     * A new presenter on each call, for one native ad slot.
     */
    AdManager.NativeAdPresenter<?, ?, ?> createNativeAdPresenter();

    AdManager.BannerAdProvider createBannerAdProvider();

    AdManager.AppOpenAdHandler createAppOpenAdProvider();

    void openDebugger(Activity activity);

    interface InitCallback {
        void onInitComplete();
    }
}
