// Stand-in for the InMobi SDK's a_2$f: only what this app calls.
package com.inmobi.ads.controllers;

public class a_2$f {
    public static Object a(com.inmobi.ads.controllers.a_2 a0) {
        return null;
    }
}
