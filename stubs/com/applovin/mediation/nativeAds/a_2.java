// Stand-in for the AppLovin MAX SDK's a_2: only what this app calls.
package com.applovin.mediation.nativeAds;

public class a_2 {
    public a_2(Object a0, int a1) {
    }
}
