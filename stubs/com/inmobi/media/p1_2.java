// Stand-in for the InMobi SDK's internal class p1_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class p1_2 {
    public static void a(com.inmobi.media.p1_2 a0, com.inmobi.media.ub_2 a1, int a2) {
    }

    public static void d(com.inmobi.media.p1_2 a0) {
    }

    public static void f(com.inmobi.media.p1_2 a0) {
    }

    public static void g(com.inmobi.media.p1_2 a0) {
    }
}
