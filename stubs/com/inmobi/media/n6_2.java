// Stand-in for the InMobi SDK's n6_2: only what this app calls.
package com.inmobi.media;

public class n6_2 {
    public static Object a(com.inmobi.media.n6_2 a0) {
        return null;
    }

    public static Object a(com.inmobi.media.n6_2 a0, java.lang.String a1) {
        return null;
    }

    public static Object b(com.inmobi.media.n6_2 a0) {
        return null;
    }

    public static Object b(com.inmobi.media.n6_2 a0, java.lang.String a1) {
        return null;
    }
}
