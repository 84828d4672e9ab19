// Stand-in for the Vungle (Liftoff) SDK's internal class NativeAd$c (a renamed name): only the members this app's code names.
package com.vungle.ads;

public class NativeAd$c {
    public static void a(android.widget.ImageView a0, android.graphics.Bitmap a1) {
    }
}
