// Stand-in for the InMobi SDK's c3_2: only what this app calls.
package com.inmobi.media;

public class c3_2 {
    public static Object a(com.inmobi.media.c3_2 a0) {
        return null;
    }
}
