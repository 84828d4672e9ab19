// Stand-in for the AppLovin MAX SDK's internal class d_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.sdk;

public class d_2 {
    public static void a(com.applovin.impl.sdk.d_2 a0) {
    }
}
