// Stand-in for the InMobi SDK's we_2: only what this app calls.
package com.inmobi.media;

public class we_2 {
    public static Object a(com.inmobi.media.we_2 a0) {
        return null;
    }
}
