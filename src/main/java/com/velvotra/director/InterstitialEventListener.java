/*
 * Logs whether the interstitial on the ads debug screen was shown or failed to show; the activity
 * argument is not kept.
 */
package com.velvotra.director;

import com.velvotra.core.AdManager;

public class InterstitialEventListener implements AdManager.InterstitialAdListener {
    public InterstitialEventListener(AdsDebugActivity activity) {
    }

    @Override
    public void onAdShowed() {
        AdsDebugActivity.LOG.info("onAdShowed interstitial ad");
    }

    @Override
    public void onAdFailedToShow() {
        AdsDebugActivity.LOG.info("onAdFailedToShow interstitial ad");
    }
}
