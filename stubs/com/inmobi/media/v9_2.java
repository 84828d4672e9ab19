// Stand-in for the InMobi SDK's v9_2: only what this app calls.
package com.inmobi.media;

public class v9_2 {
    public static Object a(com.inmobi.media.v9_2 a0) {
        return null;
    }

    public static Object a(com.inmobi.media.v9_2 a0, android.media.MediaPlayer a1, int a2, int a3) {
        return null;
    }

    public static Object b(com.inmobi.media.v9_2 a0) {
        return null;
    }

    public static Object c(com.inmobi.media.v9_2 a0, android.media.MediaPlayer a1, int a2, int a3) {
        return null;
    }
}
