// Stand-in for the InMobi SDK's y7_2: only what this app calls.
package com.inmobi.media;

public class y7_2 {
    public static Object a(com.inmobi.media.y7_2 a0, android.media.MediaPlayer a1, int a2, int a3) {
        return null;
    }
}
