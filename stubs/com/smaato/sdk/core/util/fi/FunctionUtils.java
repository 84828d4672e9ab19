// Stand-in for the Smaato SDK's FunctionUtils: the empty consumer and the identity function.
package com.smaato.sdk.core.util.fi;

public final class FunctionUtils {
    private FunctionUtils() {}

    /** Body of the consumer that ignores its value. */
    public static void a(Object ignored) {}

    /** Body of the identity function. */
    public static <T> T b(T value) {
        return value;
    }
}
