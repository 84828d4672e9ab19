// Stand-in for the Smaato SDK's NonNullConsumerUtils.
package com.smaato.sdk.video.fi;

public final class NonNullConsumerUtils {
    private NonNullConsumerUtils() {}

    /** Gives the value to first, then to second. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(NonNullConsumer first, NonNullConsumer second, Object value) {
        first.accept(value);
        second.accept(value);
    }
}
