// Stand-in for the AppLovin MAX SDK's k_2: only what this app calls.
package com.applovin.impl.sdk;

public class k_2 {
    public static Object b(com.applovin.impl.sdk.k_2 a0, com.applovin.sdk.AppLovinBidTokenCollectionListener a1) {
        return null;
    }
}
