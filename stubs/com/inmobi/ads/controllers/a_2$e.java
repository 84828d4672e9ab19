// Stand-in for the InMobi SDK's a_2$e: only what this app calls.
package com.inmobi.ads.controllers;

public class a_2$e {
    public static Object a(com.inmobi.media.u8_2 a0, com.inmobi.ads.controllers.a_2 a1) {
        return null;
    }
}
