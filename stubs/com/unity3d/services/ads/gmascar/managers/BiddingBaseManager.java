// Stand-in for the Unity Ads SDK's BiddingBaseManager: only what this app calls.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static Object a(com.unity3d.services.ads.gmascar.managers.BiddingBaseManager a0) {
        return null;
    }

    public static Object c(com.unity3d.services.ads.gmascar.managers.BiddingBaseManager a0, com.unity3d.services.ads.gmascar.models.BiddingSignals a1) {
        return null;
    }
}
