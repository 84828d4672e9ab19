// Stand-in for the AppLovin MAX SDK's internal class b (a renamed name): only the members this app's code names.
package com.applovin.impl.sdk.ad;

/**
 * Every static method here ignores its arguments and returns null, so callers always get null from
 * this stub.
 */
public class b {
    public static Object B(com.applovin.impl.tl_2 a0) {
        return null;
    }

    public static Object E(com.applovin.impl.tl_2 a0) {
        return null;
    }

    public static Object H(com.applovin.impl.tl_2 a0) {
        return null;
    }

    public static Object I(com.applovin.impl.tl_2 a0) {
        return null;
    }

    public static Object J(com.applovin.impl.sdk.ad.b a0, com.applovin.impl.tl_2 a1) {
        return null;
    }

    public static Object M(com.applovin.impl.tl_2 a0) {
        return null;
    }

    public static Object N(com.applovin.impl.sdk.ad.b a0, com.applovin.impl.tl_2 a1) {
        return null;
    }

    public static Object O(com.applovin.impl.tl_2 a0) {
        return null;
    }

    public static Object S(com.applovin.impl.sdk.ad.b a0, com.applovin.impl.tl_2 a1) {
        return null;
    }

    public static Object W(com.applovin.impl.tl_2 a0) {
        return null;
    }

    public static Object x(com.applovin.impl.tl_2 a0) {
        return null;
    }

    public static Object z(n.a_2 a0, com.applovin.impl.tl_2 a1) {
        return null;
    }
}
