// Stand-in for the AppLovin MAX SDK's internal class gc_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class gc_2 {
    public static void G(com.applovin.sdk.AppLovinBidTokenCollectionListener a0, java.lang.String a1) {
    }

    public static void p(com.applovin.sdk.AppLovinAdVideoPlaybackListener a0, com.applovin.sdk.AppLovinAd a1) {
    }
}
