// Stand-in for the InMobi SDK's internal class i8_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class i8_2 {
    public static void a(com.inmobi.media.i8_2 a0) {
    }

    public static void d(com.inmobi.media.i8_2 a0) {
    }

    public static void e(com.inmobi.media.i8_2 a0) {
    }
}
