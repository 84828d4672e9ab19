// Stand-in for the InMobi SDK's k4_2: only what this app calls.
package com.inmobi.media;

public class k4_2 {
    public static Object a(com.inmobi.media.k4_2 a0, Object a1, boolean a2) {
        return null;
    }
}
