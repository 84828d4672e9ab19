// Stand-in for the InMobi SDK's internal class k6_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class k6_2 {
    public static void b(com.inmobi.media.k6_2 a0) {
    }

    public static void c(com.inmobi.media.k6_2 a0) {
    }

    public static void e(com.inmobi.media.k6_2 a0) {
    }
}
