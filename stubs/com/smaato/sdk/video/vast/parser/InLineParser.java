// Stand-in for the Smaato SDK's VAST InLineParser. The stand-in builds no VAST tree: its parse steps keep only the errors.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.InLine;
import java.util.List;

public final class InLineParser {
    private InLineParser() {}

    public static void i(InLine.Builder builder, List<ParseError> errors, ParseResult<?> result) {
        errors.addAll(result.errors);
    }
}
