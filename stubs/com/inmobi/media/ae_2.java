// Stand-in for the InMobi SDK's ae_2: only what this app calls.
package com.inmobi.media;

public class ae_2 {
    public static Object a(com.inmobi.media.ae_2 a0, java.lang.Object a1) {
        return null;
    }
}
