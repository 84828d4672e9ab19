// Stand-in for the InMobi SDK's y0_2$c: only what this app calls.
package com.inmobi.media;

public class y0_2$c {
    public static Object a(android.content.Context a0, com.inmobi.media.y0_2$c a1) {
        return null;
    }
}
