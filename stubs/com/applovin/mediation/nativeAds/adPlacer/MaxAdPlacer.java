// Stand-in for the AppLovin MAX SDK's MaxAdPlacer: only what this app calls.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static Object b(com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer a0) {
        return null;
    }

    public static Object c(com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer a0, int a1, java.util.Collection a2) {
        return null;
    }
}
