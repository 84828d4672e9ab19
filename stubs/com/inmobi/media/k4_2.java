// Stand-in for the InMobi SDK's internal class k4_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class k4_2 {
    public static void a(com.inmobi.media.k4_2 a0, Object a1, boolean a2) {
    }
}
