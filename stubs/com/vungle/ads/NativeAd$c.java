// Stand-in for the Vungle (Liftoff) SDK's NativeAd$c: only what this app calls.
package com.vungle.ads;

public class NativeAd$c {
    public static Object a(android.widget.ImageView a0, android.graphics.Bitmap a1) {
        return null;
    }
}
