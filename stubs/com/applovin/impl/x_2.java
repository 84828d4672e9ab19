// Stand-in for the AppLovin MAX SDK's internal class x_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class x_2 {
    public static void b(com.applovin.impl.dc_2 a0, com.applovin.impl.z_2 a1, com.applovin.impl.a0 a2, com.applovin.impl.sdk.j_2 a3, com.applovin.mediation.MaxDebuggerAdUnitDetailActivity a4) {
    }
}
