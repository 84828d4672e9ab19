// Stand-in for the AppLovin MAX SDK's r0_2: only what this app calls.
package com.applovin.impl;

public class r0_2 {
    public static Object M(com.applovin.impl.s0_2 a0, com.applovin.impl.b9_2 a1) {
        return null;
    }

    public static Object N(com.applovin.impl.s0_2.a_2 a0, com.applovin.impl.nh_2 a1, com.applovin.impl.s0_2 a2) {
        return null;
    }

    public static Object P(com.applovin.impl.s0_2.a_2 a0, java.lang.Exception a1, com.applovin.impl.s0_2 a2) {
        return null;
    }

    public static Object R(com.applovin.impl.s0_2.a_2 a0, java.lang.Exception a1, com.applovin.impl.s0_2 a2) {
        return null;
    }

    public static Object s(com.applovin.impl.s0_2.a_2 a0, long a1, com.applovin.impl.s0_2 a2) {
        return null;
    }
}
