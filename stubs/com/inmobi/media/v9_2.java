// Stand-in for the InMobi SDK's internal class v9_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class v9_2 {
    public static Object a(com.inmobi.media.v9_2 a0) {
        return null;
    }

    public static boolean a(com.inmobi.media.v9_2 a0, android.media.MediaPlayer a1, int a2, int a3) {
        return false;
    }

    public static void b(com.inmobi.media.v9_2 a0) {
    }

    public static void c(com.inmobi.media.v9_2 a0, android.media.MediaPlayer a1, int a2, int a3) {
    }
}
