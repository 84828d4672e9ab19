// Stand-in for the Vungle (Liftoff) SDK's NativeAd$b: only what this app calls.
package com.vungle.ads;

public class NativeAd$b {
    public static Object c(com.vungle.ads.NativeAd a0) {
        return null;
    }

    public static Object e(com.vungle.ads.NativeAd a0) {
        return null;
    }
}
