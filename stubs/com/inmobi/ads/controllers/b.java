// Stand-in for the InMobi SDK's b: only what this app calls.
package com.inmobi.ads.controllers;

public class b {
    public static Object a(com.inmobi.ads.controllers.b a0, com.inmobi.ads.AdMetaInfo a1) {
        return null;
    }

    public static Object b(com.inmobi.ads.controllers.b a0, com.inmobi.ads.AdMetaInfo a1) {
        return null;
    }
}
