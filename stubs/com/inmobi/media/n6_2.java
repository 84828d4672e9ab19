// Stand-in for the InMobi SDK's internal class n6_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class n6_2 {
    public static void a(com.inmobi.media.n6_2 a0) {
    }

    public static void a(com.inmobi.media.n6_2 a0, java.lang.String a1) {
    }

    public static void b(com.inmobi.media.n6_2 a0) {
    }

    public static void b(com.inmobi.media.n6_2 a0, java.lang.String a1) {
    }
}
