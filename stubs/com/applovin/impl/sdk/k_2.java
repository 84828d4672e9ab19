// Stand-in for the AppLovin MAX SDK's internal class k_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.sdk;

public class k_2 {
    public static void b(com.applovin.impl.sdk.k_2 a0, com.applovin.sdk.AppLovinBidTokenCollectionListener a1) {
    }
}
