// Stand-in for the InMobi SDK's internal class a_2$e (a renamed name): only the members this app's code names.
package com.inmobi.ads.controllers;

public class a_2$e {
    public static void a(com.inmobi.media.u8_2 a0, com.inmobi.ads.controllers.a_2 a1) {
    }
}
