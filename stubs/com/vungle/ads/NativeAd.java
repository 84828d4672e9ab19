// Stand-in for the Vungle (Liftoff) SDK's NativeAd: only the members this app's code names.
package com.vungle.ads;

public class NativeAd {
    public static void e(com.vungle.ads.NativeAd a0, android.view.View a1) {
    }
}
