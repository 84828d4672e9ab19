// Stand-in for the AppLovin MAX SDK's j_2: only what this app calls.
package com.applovin.impl.sdk.ad;

public class j_2 {
    public j_2(Object a0, int a1) {
    }
}
