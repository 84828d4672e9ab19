// Stand-in for the AppLovin MAX SDK's MaxAdPlacer: only the members this app's code names.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void b(com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer a0) {
    }

    public static void c(com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer a0, int a1, java.util.Collection a2) {
    }
}
