// Stand-in for the AppLovin MAX SDK's d_2: only what this app calls.
package com.applovin.impl.sdk;

public class d_2 {
    public static Object a(com.applovin.impl.sdk.d_2 a0) {
        return null;
    }
}
