// Stand-in for the AppLovin MAX SDK's AppLovinAdImpl: only the members this app's code names.
package com.applovin.impl.sdk.ad;

public class AppLovinAdImpl {
    public static Object b(java.lang.String a0, java.lang.String a1, com.applovin.impl.tl_2 a2) {
        return null;
    }
}
