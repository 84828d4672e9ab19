// Stand-in for the InMobi SDK's k6_2: only what this app calls.
package com.inmobi.media;

public class k6_2 {
    public static Object b(com.inmobi.media.k6_2 a0) {
        return null;
    }

    public static Object c(com.inmobi.media.k6_2 a0) {
        return null;
    }

    public static Object e(com.inmobi.media.k6_2 a0) {
        return null;
    }
}
