// Stand-in for the AppLovin MAX SDK's gc_2: only what this app calls.
package com.applovin.impl;

public class gc_2 {
    public static Object G(com.applovin.sdk.AppLovinBidTokenCollectionListener a0, java.lang.String a1) {
        return null;
    }

    public static Object p(com.applovin.sdk.AppLovinAdVideoPlaybackListener a0, com.applovin.sdk.AppLovinAd a1) {
        return null;
    }
}
