// Stand-in for the AppLovin MAX SDK's s_2: only what this app calls.
package com.applovin.impl.sdk;

public class s_2 {
    public static Object c(com.applovin.impl.sdk.s_2 a0, android.adservices.topics.GetTopicsRequest a1) {
        return null;
    }

    public static Object d(com.applovin.impl.sdk.s_2 a0, java.util.List a1) {
        return null;
    }
}
