// Stand-in for the AppLovin MAX SDK's ImageViewUtils: only what this app calls.
package com.applovin.impl.sdk.utils;

public class ImageViewUtils {
    public static Object c(android.widget.ImageView a0, android.graphics.Bitmap a1) {
        return null;
    }

    public static Object e(android.widget.ImageView a0, android.net.Uri a1) {
        return null;
    }

    public static Object f(android.widget.ImageView a0, android.net.Uri a1) {
        return null;
    }
}
