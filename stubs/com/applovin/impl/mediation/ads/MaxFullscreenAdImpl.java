// Stand-in for the AppLovin MAX SDK's MaxFullscreenAdImpl: only what this app calls.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static Object k(com.applovin.impl.mediation.ads.MaxFullscreenAdImpl a0, java.lang.String a1) {
        return null;
    }
}
