// Stand-in for the Vungle (Liftoff) SDK's internal class NativeAd$b (a renamed name): only the members this app's code names.
package com.vungle.ads;

public class NativeAd$b {
    public static void c(com.vungle.ads.NativeAd a0) {
    }

    public static void e(com.vungle.ads.NativeAd a0) {
    }
}
