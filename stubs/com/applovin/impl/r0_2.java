// Stand-in for the AppLovin MAX SDK's internal class r0_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class r0_2 {
    public static void M(com.applovin.impl.s0_2 a0, com.applovin.impl.b9_2 a1) {
    }

    public static void N(com.applovin.impl.s0_2.a_2 a0, com.applovin.impl.nh_2 a1, com.applovin.impl.s0_2 a2) {
    }

    public static void P(com.applovin.impl.s0_2.a_2 a0, java.lang.Exception a1, com.applovin.impl.s0_2 a2) {
    }

    public static void R(com.applovin.impl.s0_2.a_2 a0, java.lang.Exception a1, com.applovin.impl.s0_2 a2) {
    }

    public static void s(com.applovin.impl.s0_2.a_2 a0, long a1, com.applovin.impl.s0_2 a2) {
    }
}
