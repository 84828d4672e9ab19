// Stand-in for the Vungle (Liftoff) SDK's BaseAd: only what this app calls.
package com.vungle.ads;

public class BaseAd {
    public static Object a(com.vungle.ads.BaseAd a0, com.vungle.ads.VungleError a1) {
        return null;
    }
}
