// Stand-in for the InMobi SDK's ub_2: only what this app calls.
package com.inmobi.media;

public class ub_2 {
    public static Object a(com.inmobi.media.ub_2 a0) {
        return null;
    }
}
