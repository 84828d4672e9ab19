// Stand-in for the AppLovin MAX SDK's k_2: only what this app calls.
package com.applovin.impl.sdk.ad;

public class k_2 {
    public k_2(Object a0, int a1) {
    }
}
