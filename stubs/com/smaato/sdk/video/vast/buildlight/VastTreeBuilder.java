// Stand-in for the Smaato SDK's VastTreeBuilder.
package com.smaato.sdk.video.vast.buildlight;

import com.smaato.sdk.video.fi.NonNullConsumer;
import java.util.Set;

public final class VastTreeBuilder {
    private VastTreeBuilder() {}

    /** Gathers the result's errors and hands the result on. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Set errors, NonNullConsumer consumer, VastResult<?> result) {
        errors.addAll(result.errors);
        consumer.accept(result);
    }
}
