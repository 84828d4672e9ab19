// Stand-in for the InMobi SDK's internal class ec_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class ec_2 {
    public static void a(com.inmobi.media.ec_2 a0, com.inmobi.media.gc_2 a1) {
    }
}
