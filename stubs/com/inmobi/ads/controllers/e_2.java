// Stand-in for the InMobi SDK's internal class e_2 (a renamed name): only the members this app's code names.
package com.inmobi.ads.controllers;

public class e_2 {
    public static void j(com.inmobi.ads.controllers.e_2 a0, com.inmobi.ads.InMobiAdRequestStatus a1) {
    }

    public static void k(com.inmobi.ads.controllers.e_2 a0, java.lang.String a1) {
    }

    public static void m(com.inmobi.ads.controllers.e_2 a0, com.inmobi.ads.AdMetaInfo a1) {
    }

    public static void n(com.inmobi.ads.controllers.e_2 a0) {
    }

    public static void q(com.inmobi.ads.controllers.e_2 a0, java.util.Map a1) {
    }

    public static void r(com.inmobi.ads.controllers.e_2 a0, java.util.Map a1) {
    }

    public static void t(com.inmobi.ads.controllers.e_2 a0) {
    }

    public static void u(com.inmobi.ads.controllers.e_2 a0, com.inmobi.media.od_2 a1) {
    }
}
