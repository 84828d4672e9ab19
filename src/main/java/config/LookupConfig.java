package config;

import android.content.Context;

import app.log.Logger2;

/**
 * Where number-location lookups are sent. The base URL is the setting lookup_base_url in the
 * app_config preferences when one is set (a run points it at the stand-in server on this machine),
 * else the address the caller gives.
 */
public final class LookupConfig {
    public static final Logger2 LOG = Logger2.forClass(LookupConfig.class);

    public static final String KEY_BASE_URL = "lookup_base_url";

    private LookupConfig() {
    }

    public static String getBaseUrl(Context context, String defaultUrl) {
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getString(KEY_BASE_URL, defaultUrl);
    }
}
