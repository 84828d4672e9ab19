// Stand-in for the InMobi SDK's internal class b (a renamed name): only the members this app's code names.
package com.inmobi.ads.controllers;

public class b {
    public static Object a(com.inmobi.ads.controllers.b a0, com.inmobi.ads.AdMetaInfo a1) {
        return null;
    }

    public static Object b(com.inmobi.ads.controllers.b a0, com.inmobi.ads.AdMetaInfo a1) {
        return null;
    }
}
