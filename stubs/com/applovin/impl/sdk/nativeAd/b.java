// Stand-in for the AppLovin MAX SDK's b: only what this app calls.
package com.applovin.impl.sdk.nativeAd;

public class b {
    public static Object e(com.applovin.impl.sdk.nativeAd.b a0, com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl a1) {
        return null;
    }
}
