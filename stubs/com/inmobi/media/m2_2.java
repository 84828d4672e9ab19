// Stand-in for the InMobi SDK's internal class m2_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class m2_2 {
    public static void a(com.inmobi.media.k2_2 a0, com.inmobi.media.l5_2 a1) {
    }

    public static class b {
    }
}
