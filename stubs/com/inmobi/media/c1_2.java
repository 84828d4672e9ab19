// Stand-in for the InMobi SDK's internal class c1_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class c1_2 {
    public static void b(com.inmobi.media.g_2 a0, java.lang.String a1) {
    }

    public static void c(java.lang.String a0) {
    }
}
