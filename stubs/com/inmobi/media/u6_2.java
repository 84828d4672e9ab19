// Stand-in for the InMobi SDK's internal class u6_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class u6_2 {
    public static void a(com.inmobi.media.u6_2 a0, com.inmobi.media.g2_2 a1) {
    }
}
