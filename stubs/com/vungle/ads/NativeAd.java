// Stand-in for the Vungle (Liftoff) SDK's NativeAd: only what this app calls.
package com.vungle.ads;

public class NativeAd {
    public static Object e(com.vungle.ads.NativeAd a0, android.view.View a1) {
        return null;
    }
}
