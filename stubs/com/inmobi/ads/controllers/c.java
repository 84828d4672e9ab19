// Stand-in for the InMobi SDK's c: only what this app calls.
package com.inmobi.ads.controllers;

public class c {
    public static Object y(com.inmobi.ads.controllers.c a0, com.inmobi.ads.AdMetaInfo a1) {
        return null;
    }
}
