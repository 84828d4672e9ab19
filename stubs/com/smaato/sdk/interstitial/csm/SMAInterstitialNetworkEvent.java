// Stand-in for the Smaato SDK's interstitial mediation network entry: its network name.
package com.smaato.sdk.interstitial.csm;

public final class SMAInterstitialNetworkEvent {
    private final String networkName;

    public SMAInterstitialNetworkEvent(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
