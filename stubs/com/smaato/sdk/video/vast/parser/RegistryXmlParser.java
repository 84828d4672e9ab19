// Stand-in for the Smaato SDK's VAST RegistryXmlParser: attribute readers and error reports.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

public final class RegistryXmlParser {
    private RegistryXmlParser() {}

    public static void a(String name, Exception e, Consumer<Object> onError) {
        onError.accept(new ParseError(name, e));
    }

    public static String b(String text) {
        return text.trim();
    }

    public static Boolean c(String text) {
        return Boolean.valueOf(text.trim());
    }
}
