// Stand-in for the Smaato SDK's rewarded mediation loader: a load ends in a failure.
package com.smaato.sdk.rewarded.model.csm;

import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import java.util.Map;

public final class RewardedCsmAdLoader {
    public final String adSpaceId;
    public final EventListener listener;

    public RewardedCsmAdLoader(String adSpaceId, EventListener listener) {
        this.adSpaceId = adSpaceId;
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdFailedToLoad(new RewardedRequestError(adSpaceId, "No ad available"));
    }

    /** Forgets the network that was tried. */
    public static void b(Map<String, ?> networks, String networkName) {
        networks.remove(networkName);
    }

    public static boolean c(String networkName, SMARewardedNetworkEvent event) {
        return networkName.equalsIgnoreCase(event.getNetworkName());
    }
}
