// Stand-in for the AppLovin MAX SDK's l_2: only what this app calls.
package com.applovin.impl.sdk;

public class l_2 {
    public static Object a(com.applovin.impl.sdk.l_2 a0, com.applovin.sdk.AppLovinBidTokenCollectionListener a1) {
        return null;
    }
}
