// Stand-in for the Smaato SDK's UIUtils: sizes in dp and pixels.
package com.smaato.sdk.core.util;

import android.util.DisplayMetrics;

public final class UIUtils {
    private UIUtils() {}

    /** A size read from an ad, or 0 where the ad gives none. */
    public static float getNormalizedSize(Float size) {
        return size == null || size < 0 ? 0f : size;
    }

    public static float dpToPx(float dp, float density) {
        return dp * density;
    }

    /** The display size in pixels. */
    public static Size b(DisplayMetrics metrics) {
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }
}
