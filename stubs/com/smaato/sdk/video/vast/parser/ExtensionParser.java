// Stand-in for the Smaato SDK's VAST ExtensionParser. The stand-in builds no VAST tree: its parse steps keep only the errors.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Extension;
import java.util.List;

public final class ExtensionParser {
    private ExtensionParser() {}

    public static void c(Extension.Builder builder, List<ParseError> errors, ParseResult<?> result) {
        errors.addAll(result.errors);
    }
}
