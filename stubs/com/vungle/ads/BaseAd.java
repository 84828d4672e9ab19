// Stand-in for the Vungle (Liftoff) SDK's BaseAd: only the members this app's code names.
package com.vungle.ads;

public class BaseAd {
    public static void a(com.vungle.ads.BaseAd a0, com.vungle.ads.VungleError a1) {
    }
}
