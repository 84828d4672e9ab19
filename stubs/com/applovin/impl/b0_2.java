// Stand-in for the AppLovin MAX SDK's b0_2: only what this app calls.
package com.applovin.impl;

public class b0_2 {
    public static Object c(com.applovin.impl.b0_2 a0, com.applovin.impl.sdk.j_2 a1, com.applovin.impl.z_2 a2, com.applovin.impl.lb a3, com.applovin.impl.dc_2 a4) {
        return null;
    }
}
