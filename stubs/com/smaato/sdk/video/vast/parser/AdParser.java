// Stand-in for the Smaato SDK's VAST AdParser. The stand-in builds no VAST tree: its parse steps keep only the errors.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Ad;
import java.util.List;

public final class AdParser {
    private AdParser() {}

    public static void d(Ad.Builder builder, List<ParseError> errors, ParseResult<?> result) {
        errors.addAll(result.errors);
    }

    public static void e(Ad.Builder builder, List<ParseError> errors, ParseResult<?> result) {
        errors.addAll(result.errors);
    }
}
