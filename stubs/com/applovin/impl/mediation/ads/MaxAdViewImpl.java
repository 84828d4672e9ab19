// Stand-in for the AppLovin MAX SDK's MaxAdViewImpl: only what this app calls.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public static Object i(com.applovin.impl.mediation.ads.MaxAdViewImpl a0) {
        return null;
    }
}
