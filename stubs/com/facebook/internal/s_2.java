// Stand-in for Facebook's renamed Logger: writes SDK messages to the Android log.
package com.facebook.internal;

import android.util.Log;

import com.facebook.LoggingBehavior;

public final class s_2 {
    private s_2() {}

    public static final class e {
        private e() {}

        public static void c(LoggingBehavior behavior, String tag, String format, Object... args) {
            Log.d("FacebookSDK." + tag, behavior + ": " + String.format(format, args));
        }
    }
}
