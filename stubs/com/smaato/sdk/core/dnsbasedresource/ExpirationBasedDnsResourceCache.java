// Stand-in for the Smaato SDK's ExpirationBasedDnsResourceCache: entries that expire.
package com.smaato.sdk.core.dnsbasedresource;

import java.util.HashMap;
import java.util.Map;

public final class ExpirationBasedDnsResourceCache {
    public final Map<String, String> entries = new HashMap<>();

    /** Drops the expired entries (all of them: the stand-in keeps no times). */
    public static void a(ExpirationBasedDnsResourceCache cache) {
        cache.entries.clear();
    }

    public static boolean c(Map<?, ?> values) {
        return !values.isEmpty();
    }
}
