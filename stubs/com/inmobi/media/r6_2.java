// Stand-in for the InMobi SDK's r6_2: only what this app calls.
package com.inmobi.media;

public class r6_2 {
    public static Object a(com.inmobi.media.r6_2 a0, com.inmobi.media.t9_2 a1) {
        return null;
    }
}
