// Stand-in for the Smaato SDK's VAST CreativeParser. The stand-in builds no VAST tree: its parse steps keep only the errors.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Creative;
import java.util.List;

public final class CreativeParser {
    private CreativeParser() {}

    public static void b(Creative.Builder builder, List<ParseError> errors, ParseResult<?> result) {
        errors.addAll(result.errors);
    }
}
