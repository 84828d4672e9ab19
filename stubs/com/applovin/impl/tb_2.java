// Stand-in for the AppLovin MAX SDK's tb_2: only what this app calls.
package com.applovin.impl;

public class tb_2 {
    public static Object h(com.applovin.impl.tb_2 a0, com.applovin.sdk.AppLovinAd a1) {
        return null;
    }
}
