// Stand-in for the AppLovin MAX SDK's j_2: only what this app calls.
package com.applovin.impl.sdk;

public class j_2 {
    public Object i0() {
        return null;
    }

    public static Object g(com.applovin.impl.sdk.j_2 a0) {
        return null;
    }

    public static Object j(com.applovin.impl.sdk.j_2 a0, com.applovin.sdk.AppLovinSdkInitializationConfiguration a1) {
        return null;
    }

    public static Object m(com.applovin.impl.sdk.j_2 a0, java.lang.String a1) {
        return null;
    }

    public static Object n(com.applovin.impl.sdk.j_2 a0) {
        return null;
    }

    public static Object p(com.applovin.impl.sdk.j_2 a0) {
        return null;
    }

    public static Object r(com.applovin.impl.sdk.j_2 a0) {
        return null;
    }

    public static Object t(com.applovin.impl.sdk.j_2 a0, com.applovin.sdk.AppLovinSdk.SdkInitializationListener a1) {
        return null;
    }
}
