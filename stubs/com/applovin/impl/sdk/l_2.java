// Stand-in for the AppLovin MAX SDK's internal class l_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.sdk;

public class l_2 {
    public static void a(com.applovin.impl.sdk.l_2 a0, com.applovin.sdk.AppLovinBidTokenCollectionListener a1) {
    }
}
