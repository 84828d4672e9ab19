// Stand-in for the InMobi SDK's a9_2: only what this app calls.
package com.inmobi.media;

public class a9_2 {
    public static Object a(com.inmobi.media.a9_2 a0, com.inmobi.media.o8_2 a1, android.view.View a2) {
        return null;
    }

    public static Object a(java.lang.ref.WeakReference a0) {
        return null;
    }

    public static Object b(java.lang.ref.WeakReference a0) {
        return null;
    }
}
