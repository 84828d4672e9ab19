// Stand-in for the InMobi SDK's m2_2: only what this app calls.
package com.inmobi.media;

public class m2_2 {
    public static Object a(com.inmobi.media.k2_2 a0, com.inmobi.media.l5_2 a1) {
        return null;
    }

    public static class b {
    }
}
