// Stand-in for the InMobi SDK's h8_2: only what this app calls.
package com.inmobi.media;

public class h8_2 {
    public static Object a(com.inmobi.media.e2_2 a0, com.inmobi.media.h8_2 a1) {
        return null;
    }
}
