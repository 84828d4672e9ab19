// Stand-in for the AppLovin MAX SDK's MaxFullscreenAdImpl: only the members this app's code names.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static void k(com.applovin.impl.mediation.ads.MaxFullscreenAdImpl a0, java.lang.String a1) {
    }
}
