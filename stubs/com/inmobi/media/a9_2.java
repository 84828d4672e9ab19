// Stand-in for the InMobi SDK's internal class a9_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class a9_2 {
    public static void a(com.inmobi.media.a9_2 a0, com.inmobi.media.o8_2 a1, android.view.View a2) {
    }

    public static void a(java.lang.ref.WeakReference a0) {
    }

    public static void b(java.lang.ref.WeakReference a0) {
    }
}
