// Stand-in for the AppLovin MAX SDK's internal class b (a renamed name): only the members this app's code names.
package com.applovin.impl.sdk.nativeAd;

public class b {
    public static void e(com.applovin.impl.sdk.nativeAd.b a0, com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl a1) {
    }
}
