// Stand-in for the InMobi SDK's internal class d_2 (a renamed name): only the members this app's code names.
package com.inmobi.ads.controllers;

public class d_2 {
    public static void A(com.inmobi.ads.controllers.d_2 a0, com.inmobi.ads.AdMetaInfo a1) {
    }

    public static void B(com.inmobi.ads.controllers.d_2 a0) {
    }

    public static void C(com.inmobi.ads.controllers.d_2 a0) {
    }

    public static void y(com.inmobi.ads.controllers.d_2 a0, com.inmobi.ads.AdMetaInfo a1) {
    }

    public static void z(com.inmobi.ads.controllers.d_2 a0) {
    }
}
