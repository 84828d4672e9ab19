// Stand-in for the InMobi SDK's x9_2: only what this app calls.
package com.inmobi.media;

public class x9_2 {
    public static Object a(com.inmobi.media.n9_2 a0, com.inmobi.media.o9_2 a1) {
        return null;
    }
}
