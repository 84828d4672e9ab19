// Stand-in for the InMobi SDK's u6_2: only what this app calls.
package com.inmobi.media;

public class u6_2 {
    public static Object a(com.inmobi.media.u6_2 a0, com.inmobi.media.g2_2 a1) {
        return null;
    }
}
