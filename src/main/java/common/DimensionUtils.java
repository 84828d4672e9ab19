package common;

import android.content.res.Resources;

/** Sizes in dp turned into pixels at the device's density. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
