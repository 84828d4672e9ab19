// Stand-in for the InMobi SDK's ie_2: only what this app calls.
package com.inmobi.media;

public class ie_2 {
    public static Object b(android.content.Context a0) {
        return null;
    }

    public static Object d(android.content.Context a0) {
        return null;
    }
}
