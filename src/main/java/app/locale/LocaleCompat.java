package app.locale;

import android.content.res.Configuration;
import android.os.LocaleList;

/**
 * Helper for reading and writing the locales of a {@link Configuration}.
 */
public final class LocaleCompat {

    /**
     * Returns the locales of the given configuration.
     *
     * @param config a {@link Configuration} instance
     * @return the {@link LocaleListWrapper} holding the locales of the configuration
     */
    public static LocaleListWrapper getLocaleListCompat(Configuration config) {
        // Reads through LocaleListApi and wraps the result.
        return LocaleListWrapper.wrap(LocaleListApi.getLocales(config));
    }

    /**
     * The cast in setLocales requires the wrapper's impl to return a platform LocaleList; any
     * other backing type throws ClassCastException.
     */
    public static class LocaleListApi {
        public static LocaleList getLocales(Configuration config) {
            return config.getLocales();
        }

        public static void setLocales(Configuration config, LocaleListWrapper locales) {
            config.setLocales((LocaleList) locales.impl.getLocaleList());
        }
    }
}
