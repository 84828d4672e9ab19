// Stand-in for the Smaato SDK's VAST MediaFileParser.
package com.smaato.sdk.video.vast.parser;

import java.util.ArrayList;
import java.util.List;

public final class MediaFileParser {
    public static final List<ParseError> reported = new ArrayList<>();

    private MediaFileParser() {}

    public static String a(String text) {
        return text.trim();
    }

    public static void b(ParseError error) {
        reported.add(error);
    }
}
