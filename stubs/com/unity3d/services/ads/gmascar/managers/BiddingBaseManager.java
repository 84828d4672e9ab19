// Stand-in for the Unity Ads SDK's BiddingBaseManager: only the members this app's code names.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void a(com.unity3d.services.ads.gmascar.managers.BiddingBaseManager a0) {
    }

    public static void c(com.unity3d.services.ads.gmascar.managers.BiddingBaseManager a0, com.unity3d.services.ads.gmascar.models.BiddingSignals a1) {
    }
}
