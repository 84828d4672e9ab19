// Stand-in for the InMobi SDK's internal class r6_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class r6_2 {
    public static void a(com.inmobi.media.r6_2 a0, com.inmobi.media.t9_2 a1) {
    }
}
