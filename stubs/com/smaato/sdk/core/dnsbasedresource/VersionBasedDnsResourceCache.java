// Stand-in for the Smaato SDK's VersionBasedDnsResourceCache: entries kept per version.
package com.smaato.sdk.core.dnsbasedresource;

import java.util.HashMap;
import java.util.Map;

public final class VersionBasedDnsResourceCache {
    public final Map<String, String> entries = new HashMap<>();
    public int version;

    public static void b(VersionBasedDnsResourceCache cache) {
        cache.entries.clear();
    }

    public static void c(VersionBasedDnsResourceCache cache) {
        cache.version++;
    }
}
