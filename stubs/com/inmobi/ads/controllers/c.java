// Stand-in for the InMobi SDK's internal class c (a renamed name): only the members this app's code names.
package com.inmobi.ads.controllers;

public class c {
    public static void y(com.inmobi.ads.controllers.c a0, com.inmobi.ads.AdMetaInfo a1) {
    }
}
