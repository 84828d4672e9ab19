// Stand-in for the AppLovin MAX SDK's AppLovinAdServiceImpl: only what this app calls.
package com.applovin.impl.sdk;

public class AppLovinAdServiceImpl {
    public static Object c(com.applovin.impl.sdk.AppLovinAdServiceImpl a0, com.applovin.impl.p9_2 a1) {
        return null;
    }
}
