// Stand-in for the Smaato SDK's RichMediaHtmlUtils: pieces appended to the page script.
package com.smaato.sdk.richmedia.util;

public final class RichMediaHtmlUtils {
    private RichMediaHtmlUtils() {}

    public static void a(StringBuilder script, String value) { script.append(value); }

    public static void b(StringBuilder script, Integer value) { script.append(value); }

    public static void c(StringBuilder script, Boolean value) { script.append(value); }
}
