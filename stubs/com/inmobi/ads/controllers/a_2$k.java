// Stand-in for the InMobi SDK's internal class a_2$k (a renamed name): only the members this app's code names.
package com.inmobi.ads.controllers;

public class a_2$k {
    public static void a(com.inmobi.ads.controllers.a_2 a0, java.lang.ref.WeakReference a1) {
    }

    public static void b(com.inmobi.ads.controllers.a_2 a0, java.lang.ref.WeakReference a1) {
    }
}
