// Stand-in for the InMobi SDK's internal class a_2 (a renamed name): only the members this app's code names.
package com.inmobi.ads.controllers;

public class a_2 {
    public static Object a(android.content.Context a0, com.inmobi.ads.controllers.a_2 a1) {
        return null;
    }

    public static Object a(com.inmobi.ads.controllers.a_2 a0, com.inmobi.media.od_2 a1) {
        return null;
    }

    public static void c(com.inmobi.ads.controllers.a_2 a0, com.inmobi.media.ub_2 a1) {
    }
}
