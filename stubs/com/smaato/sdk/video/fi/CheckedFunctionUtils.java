// Stand-in for the Smaato SDK's CheckedFunctionUtils.
package com.smaato.sdk.video.fi;

public final class CheckedFunctionUtils {
    private CheckedFunctionUtils() {}

    /** Applies first, then second to its result; a thrown exception comes back unchecked. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object a(CheckedFunction first, CheckedFunction second, Object value) {
        try {
            return second.apply(first.apply(value));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
