// Stand-in for Facebook's renamed Utility: debug logging and the data-processing restriction flag.
package com.facebook.internal;

import android.util.Log;

public final class z_2 {
    public static volatile boolean dataProcessingRestricted;

    private z_2() {}

    public static void H(String tag, Exception e) {
        Log.d(tag, "", e);
    }

    public static boolean B() {
        return dataProcessingRestricted;
    }
}
