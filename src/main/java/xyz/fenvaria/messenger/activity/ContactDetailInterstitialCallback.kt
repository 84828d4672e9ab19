/*
 * Logs one analytics event when an interstitial shows and another when it closes, whatever the
 * completed flag says.
 */
package xyz.fenvaria.messenger.activity

import ads2.AdsInterstitialHelper
import analytics.EventTracker

class ContactDetailInterstitialCallback : AdsInterstitialHelper.AdCloseCallback {

    override fun onAdClosed(completed: Boolean) {
        EventTracker.getInstance().sendEvent("ACT_InterstitialDone", null)
    }

    override fun onAdShowed() {
        EventTracker.getInstance().sendEvent("ACT_ShowInterstitial", null)
    }
}
