/*
 * Logs interstitial ad analytics for the auto-reply screen: "ACT_ShowInterstitial" when the ad is
 * shown and "ACT_InterstitialDone" when it closes, both without parameters.
 */
package app.ui.listeners;

import com.welvelix.ui.activity.AutoReplySettingsActivity;

import ads2.AdsInterstitialHelper;
import analytics.EventTracker;

public class InterstitialAdListener implements AdsInterstitialHelper.AdCloseCallback {
    public InterstitialAdListener(AutoReplySettingsActivity activity){

    }

    @Override
    public void onAdClosed(boolean reachDurationDismiss) {
        // The same event is sent whether or not the ad closed after reaching its duration.
        EventTracker.getInstance().sendEvent("ACT_InterstitialDone", null);
    }

    @Override
    public void onAdShowed() {
        EventTracker.getInstance().sendEvent("ACT_ShowInterstitial", null);
    }
}
