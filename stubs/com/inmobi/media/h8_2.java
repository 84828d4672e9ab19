// Stand-in for the InMobi SDK's internal class h8_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class h8_2 {
    public static void a(com.inmobi.media.e2_2 a0, com.inmobi.media.h8_2 a1) {
    }
}
