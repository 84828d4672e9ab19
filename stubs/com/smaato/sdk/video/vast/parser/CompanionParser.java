// Stand-in for the Smaato SDK's VAST CompanionParser. The stand-in builds no VAST tree: its parse steps keep only the errors.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Companion;
import java.util.List;

public final class CompanionParser {
    private CompanionParser() {}

    public static void c(Companion.Builder builder, List<ParseError> errors, ParseResult<?> result) {
        errors.addAll(result.errors);
    }

    public static void e(Companion.Builder builder, List<ParseError> errors, ParseResult<?> result) {
        errors.addAll(result.errors);
    }
}
