// Stand-in for the Smaato SDK's MacroInjector: puts values in place of [MACRO] names.
package com.smaato.sdk.video.vast.tracking.macro;

import java.util.Map;

public final class MacroInjector {
    public static String a(MacroInjector injector, Map.Entry<String, String> macro, String text) {
        return text.replace("[" + macro.getKey() + "]", macro.getValue());
    }
}
