// Stand-in for the InMobi SDK's d_2: only what this app calls.
package com.inmobi.ads.controllers;

public class d_2 {
    public static Object A(com.inmobi.ads.controllers.d_2 a0, com.inmobi.ads.AdMetaInfo a1) {
        return null;
    }

    public static Object B(com.inmobi.ads.controllers.d_2 a0) {
        return null;
    }

    public static Object C(com.inmobi.ads.controllers.d_2 a0) {
        return null;
    }

    public static Object y(com.inmobi.ads.controllers.d_2 a0, com.inmobi.ads.AdMetaInfo a1) {
        return null;
    }

    public static Object z(com.inmobi.ads.controllers.d_2 a0) {
        return null;
    }
}
