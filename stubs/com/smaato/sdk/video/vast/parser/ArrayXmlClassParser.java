// Stand-in for the Smaato SDK's VAST ArrayXmlClassParser.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class ArrayXmlClassParser {
    public final String name;

    public ArrayXmlClassParser(String name) {
        this.name = name;
    }

    public static void b(ArrayXmlClassParser parser, List<ParseError> errors, Exception e) {
        errors.add(new ParseError(parser.name, e));
    }
}
