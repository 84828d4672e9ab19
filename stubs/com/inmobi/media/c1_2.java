// Stand-in for the InMobi SDK's c1_2: only what this app calls.
package com.inmobi.media;

public class c1_2 {
    public static Object b(com.inmobi.media.g_2 a0, java.lang.String a1) {
        return null;
    }

    public static Object c(java.lang.String a0) {
        return null;
    }
}
