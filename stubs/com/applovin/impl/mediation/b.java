// Stand-in for the AppLovin MAX SDK's b: only what this app calls.
package com.applovin.impl.mediation;

public class b {
    public static Object a(com.applovin.impl.mediation.b a0, com.applovin.impl.ie_2 a1) {
        return null;
    }
}
