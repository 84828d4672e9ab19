// Stand-in for the InMobi SDK's a_2$k: only what this app calls.
package com.inmobi.ads.controllers;

public class a_2$k {
    public static Object a(com.inmobi.ads.controllers.a_2 a0, java.lang.ref.WeakReference a1) {
        return null;
    }

    public static Object b(com.inmobi.ads.controllers.a_2 a0, java.lang.ref.WeakReference a1) {
        return null;
    }
}
