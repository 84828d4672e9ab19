// Stand-in for the InMobi SDK's e_2: only what this app calls.
package com.inmobi.ads.controllers;

public class e_2 {
    public static Object j(com.inmobi.ads.controllers.e_2 a0, com.inmobi.ads.InMobiAdRequestStatus a1) {
        return null;
    }

    public static Object k(com.inmobi.ads.controllers.e_2 a0, java.lang.String a1) {
        return null;
    }

    public static Object m(com.inmobi.ads.controllers.e_2 a0, com.inmobi.ads.AdMetaInfo a1) {
        return null;
    }

    public static Object n(com.inmobi.ads.controllers.e_2 a0) {
        return null;
    }

    public static Object q(com.inmobi.ads.controllers.e_2 a0, java.util.Map a1) {
        return null;
    }

    public static Object r(com.inmobi.ads.controllers.e_2 a0, java.util.Map a1) {
        return null;
    }

    public static Object t(com.inmobi.ads.controllers.e_2 a0) {
        return null;
    }

    public static Object u(com.inmobi.ads.controllers.e_2 a0, com.inmobi.media.od_2 a1) {
        return null;
    }
}
