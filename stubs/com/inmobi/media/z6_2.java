// Stand-in for the InMobi SDK's internal class z6_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class z6_2 {
    public static void a(com.inmobi.media.z6_2 a0) {
    }

    public static void b(com.inmobi.media.z6_2 a0) {
    }
}
