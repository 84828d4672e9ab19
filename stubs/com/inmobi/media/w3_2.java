// Stand-in for the InMobi SDK's w3_2: only what this app calls.
package com.inmobi.media;

public class w3_2 {
    public static Object a(android.view.WindowInsets a0, android.content.Context a1) {
        return null;
    }

    public static Object a(java.lang.Integer a0, android.content.Context a1) {
        return null;
    }

    public static Object a(java.util.Map a0, android.content.Context a1) {
        return null;
    }
}
