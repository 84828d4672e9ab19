// Stand-in for the Smaato SDK's banner mediation network entry: its network name.
package com.smaato.sdk.banner.csm;

public final class SMABannerNetworkEvent {
    private final String networkName;

    public SMABannerNetworkEvent(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
