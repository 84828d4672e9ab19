// Stand-in for the AppLovin MAX SDK's internal class b0_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class b0_2 {
    public static void c(com.applovin.impl.b0_2 a0, com.applovin.impl.sdk.j_2 a1, com.applovin.impl.z_2 a2, com.applovin.impl.lb a3, com.applovin.impl.dc_2 a4) {
    }
}
