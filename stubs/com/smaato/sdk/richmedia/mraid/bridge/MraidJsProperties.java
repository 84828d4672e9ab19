// Stand-in for the Smaato SDK's MRAID JS properties: the properties it was set.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import java.util.HashMap;
import java.util.Map;

public final class MraidJsProperties {
    public final Map<String, String> properties = new HashMap<>();

    public static void a(MraidJsProperties p, Map<String, String> params, boolean clicked) { p.properties.putAll(params); }

    public static void b(MraidJsProperties p, Map<String, String> params, boolean clicked) { p.properties.putAll(params); }

    public static void e(MraidJsProperties p, Map<String, String> params, boolean clicked) { p.properties.putAll(params); }

    public static void d(MraidException error, ErrorListener listener) {
        listener.onError(error);
    }
}
