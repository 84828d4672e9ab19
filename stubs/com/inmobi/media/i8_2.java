// Stand-in for the InMobi SDK's i8_2: only what this app calls.
package com.inmobi.media;

public class i8_2 {
    public static Object a(com.inmobi.media.i8_2 a0) {
        return null;
    }

    public static Object d(com.inmobi.media.i8_2 a0) {
        return null;
    }

    public static Object e(com.inmobi.media.i8_2 a0) {
        return null;
    }
}
