// Stand-in for the AppLovin MAX SDK's MaxAdViewImpl: only the members this app's code names.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public static void i(com.applovin.impl.mediation.ads.MaxAdViewImpl a0) {
    }
}
