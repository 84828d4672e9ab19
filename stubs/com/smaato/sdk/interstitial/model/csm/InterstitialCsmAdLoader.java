// Stand-in for the Smaato SDK's interstitial mediation loader: a load ends in a failure.
package com.smaato.sdk.interstitial.model.csm;

import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import java.util.Map;

public final class InterstitialCsmAdLoader {
    public final String adSpaceId;
    public final EventListener listener;

    public InterstitialCsmAdLoader(String adSpaceId, EventListener listener) {
        this.adSpaceId = adSpaceId;
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdFailedToLoad(new InterstitialRequestError(adSpaceId, "No ad available"));
    }

    /** Forgets the network that was tried. */
    public static void a(Map<String, ?> networks, String networkName) {
        networks.remove(networkName);
    }

    public static boolean c(String networkName, SMAInterstitialNetworkEvent event) {
        return networkName.equalsIgnoreCase(event.getNetworkName());
    }
}
