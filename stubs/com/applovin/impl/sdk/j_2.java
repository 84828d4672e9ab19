// Stand-in for the AppLovin MAX SDK's internal class j_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.sdk;

public class j_2 {
    private final com.applovin.sdk.AppLovinSdkSettings settings = new com.applovin.sdk.AppLovinSdkSettings();

    public com.applovin.sdk.AppLovinSdkSettings i0() {
        return settings;
    }

    public static void g(com.applovin.impl.sdk.j_2 a0) {
    }

    public static void j(com.applovin.impl.sdk.j_2 a0, com.applovin.sdk.AppLovinSdkInitializationConfiguration a1) {
    }

    public static void m(com.applovin.impl.sdk.j_2 a0, java.lang.String a1) {
    }

    public static void n(com.applovin.impl.sdk.j_2 a0) {
    }

    public static void p(com.applovin.impl.sdk.j_2 a0) {
    }

    public static void r(com.applovin.impl.sdk.j_2 a0) {
    }

    public static void t(com.applovin.impl.sdk.j_2 a0, com.applovin.sdk.AppLovinSdk.SdkInitializationListener a1) {
    }
}
