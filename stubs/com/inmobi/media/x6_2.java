// Stand-in for the InMobi SDK's x6_2: only what this app calls.
package com.inmobi.media;

public class x6_2 {
    public static Object a(java.util.Map a0, java.lang.String a1) {
        return null;
    }
}
