// Stand-in for the InMobi SDK's g8_2: only what this app calls.
package com.inmobi.media;

public class g8_2 {
    public static Object a(com.inmobi.media.g8_2 a0, android.view.View a1) {
        return null;
    }
}
