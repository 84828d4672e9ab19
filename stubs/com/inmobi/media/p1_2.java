// Stand-in for the InMobi SDK's p1_2: only what this app calls.
package com.inmobi.media;

public class p1_2 {
    public static Object a(com.inmobi.media.p1_2 a0, com.inmobi.media.ub_2 a1, int a2) {
        return null;
    }

    public static Object d(com.inmobi.media.p1_2 a0) {
        return null;
    }

    public static Object f(com.inmobi.media.p1_2 a0) {
        return null;
    }

    public static Object g(com.inmobi.media.p1_2 a0) {
        return null;
    }
}
