// Stand-in for the InMobi SDK's z6_2: only what this app calls.
package com.inmobi.media;

public class z6_2 {
    public static Object a(com.inmobi.media.z6_2 a0) {
        return null;
    }

    public static Object b(com.inmobi.media.z6_2 a0) {
        return null;
    }
}
