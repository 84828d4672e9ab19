// Stand-in for the AppLovin MAX SDK's internal class s_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.sdk;

public class s_2 {
    public static void c(com.applovin.impl.sdk.s_2 a0, android.adservices.topics.GetTopicsRequest a1) {
    }

    public static void d(com.applovin.impl.sdk.s_2 a0, java.util.List a1) {
    }
}
