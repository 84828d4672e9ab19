// Stand-in for the Smaato SDK's VAST WrapperParser. The stand-in builds no VAST tree: its parse steps keep only the errors.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Wrapper;
import java.util.List;

public final class WrapperParser {
    private WrapperParser() {}

    public static void a(Wrapper.Builder builder, List<ParseError> errors, ParseResult<?> result) {
        errors.addAll(result.errors);
    }

    public static void i(Wrapper.Builder builder, List<ParseError> errors, ParseResult<?> result) {
        errors.addAll(result.errors);
    }
}
