// Stand-in for the Smaato SDK's WrapperResolver: it follows no wrappers and hands the result on.
package com.smaato.sdk.video.vast.buildlight;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.parser.ParseResult;
import java.util.Set;
import kg.a_2;

public final class WrapperResolver {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(Set errors, VastResult.Builder builder, ParseResult<?> parse, NonNullConsumer consumer, VastResult<?> result) {
        builder.errors.addAll(errors);
        builder.errors.addAll(result.errors);
        consumer.accept(result);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void d(WrapperResolver resolver, NonNullConsumer consumer, VastTree tree, a_2 depth, VastResult<?> result) {
        consumer.accept(result);
    }
}
