// Stand-in for the InMobi SDK's a_2: only what this app calls.
package com.inmobi.media;

public class a_2 {
    public static Object b(com.inmobi.media.a_2 a0) {
        return null;
    }
}
