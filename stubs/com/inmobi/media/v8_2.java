// Stand-in for the InMobi SDK's v8_2: only what this app calls.
package com.inmobi.media;

public class v8_2 {
    public static Object a(java.lang.Object a0, com.inmobi.media.v8_2 a1) {
        return null;
    }
}
