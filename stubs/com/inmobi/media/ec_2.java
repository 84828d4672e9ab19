// Stand-in for the InMobi SDK's ec_2: only what this app calls.
package com.inmobi.media;

public class ec_2 {
    public static Object a(com.inmobi.media.ec_2 a0, com.inmobi.media.gc_2 a1) {
        return null;
    }
}
