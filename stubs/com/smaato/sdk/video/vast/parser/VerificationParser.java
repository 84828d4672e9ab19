// Stand-in for the Smaato SDK's VAST VerificationParser. The stand-in builds no VAST tree: its parse steps keep only the errors, and collected verifications.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Verification;
import java.util.List;

public final class VerificationParser {
    private VerificationParser() {}

    /** Adds a parsed verification to the list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(List verifications, List<ParseError> errors, ParseResult<?> result) {
        if (result.value != null) verifications.add(result.value);
        errors.addAll(result.errors);
    }

    public static void c(Verification.Builder builder, List<ParseError> errors, ParseResult<?> result) {
        errors.addAll(result.errors);
    }
}
