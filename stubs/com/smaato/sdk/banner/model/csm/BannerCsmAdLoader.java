// Stand-in for the Smaato SDK's banner mediation loader.
package com.smaato.sdk.banner.model.csm;

import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import java.util.Map;

public final class BannerCsmAdLoader {
    private BannerCsmAdLoader() {}

    /** Forgets the network that was tried. */
    public static void a(Map<String, ?> networks, String networkName) {
        networks.remove(networkName);
    }

    public static boolean b(String networkName, SMABannerNetworkEvent event) {
        return networkName.equalsIgnoreCase(event.getNetworkName());
    }
}
