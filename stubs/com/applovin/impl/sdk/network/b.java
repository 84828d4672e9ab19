// Stand-in for the AppLovin MAX SDK's internal class b (a renamed name): only the members this app's code names.
package com.applovin.impl.sdk.network;

public class b {
    public static void d(com.applovin.impl.sdk.network.b a0) {
    }
}
