// Stand-in for the AppLovin MAX SDK's AppLovinNativeAdImpl: only the members this app's code names.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
    public static Object b(com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl a0, com.applovin.impl.tl_2 a1) {
        return null;
    }

    public static Object y(app.function.ScopeCallback a0, com.applovin.impl.tl_2 a1) {
        return a0.apply(a1);
    }

    public static Object x(com.applovin.impl.tl_2 a0) {
        return null;
    }
}
