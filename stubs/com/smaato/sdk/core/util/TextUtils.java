// Stand-in for the Smaato SDK's TextUtils.
package com.smaato.sdk.core.util;

import android.net.UrlQuerySanitizer;

public final class TextUtils {
    private TextUtils() {}

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The name of a query parameter. */
    public static String a(UrlQuerySanitizer.ParameterValuePair pair) {
        return pair.mParameter;
    }
}
