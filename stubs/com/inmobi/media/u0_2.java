// Stand-in for the InMobi SDK's u0_2: only what this app calls.
package com.inmobi.media;

public class u0_2 {
    public static Object a(com.inmobi.media.u0_2 a0, android.app.ApplicationExitInfo a1) {
        return null;
    }
}
