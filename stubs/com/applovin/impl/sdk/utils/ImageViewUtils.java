// Stand-in for the AppLovin MAX SDK's ImageViewUtils: only the members this app's code names.
package com.applovin.impl.sdk.utils;

public class ImageViewUtils {
    public static void c(android.widget.ImageView a0, android.graphics.Bitmap a1) {
    }

    public static void e(android.widget.ImageView a0, android.net.Uri a1) {
    }

    public static void f(android.widget.ImageView a0, android.net.Uri a1) {
    }
}
