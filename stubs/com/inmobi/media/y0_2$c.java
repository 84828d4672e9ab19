// Stand-in for the InMobi SDK's internal class y0_2$c (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class y0_2$c {
    public static void a(android.content.Context a0, com.inmobi.media.y0_2$c a1) {
    }
}
