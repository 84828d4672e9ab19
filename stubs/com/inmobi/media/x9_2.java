// Stand-in for the InMobi SDK's internal class x9_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class x9_2 {
    public static void a(com.inmobi.media.n9_2 a0, com.inmobi.media.o9_2 a1) {
    }
}
