// Stand-in for the AppLovin MAX SDK's AppLovinAdServiceImpl: only the members this app's code names.
package com.applovin.impl.sdk;

public class AppLovinAdServiceImpl {
    public static void c(com.applovin.impl.sdk.AppLovinAdServiceImpl a0, com.applovin.impl.p9_2 a1) {
    }
}
