// Stand-in for the Smaato SDK's VAST StaticResourceParser.
package com.smaato.sdk.video.vast.parser;

public final class StaticResourceParser {
    private StaticResourceParser() {}

    public static String a(String text) {
        return text.trim();
    }
}
