// Stand-in for the AppLovin MAX SDK's b: only what this app calls.
package com.applovin.impl.sdk.network;

public class b {
    public static Object d(com.applovin.impl.sdk.network.b a0) {
        return null;
    }
}
