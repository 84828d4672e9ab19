// Stand-in for the Smaato SDK's rewarded mediation network entry: its network name.
package com.smaato.sdk.rewarded.csm;

public final class SMARewardedNetworkEvent {
    private final String networkName;

    public SMARewardedNetworkEvent(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
