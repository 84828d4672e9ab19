package app.locale;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's locale: the first of the device's locales (the app has no language of its own).
 * Screens are shown in it and formatters use it.
 */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static Locale getLocale() {
        LocaleList locales = (LocaleList) LocaleCompat.getLocaleListCompat(Resources.getSystem().getConfiguration()).impl.getLocaleList();
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }

    /** The context in the app's locale. */
    public static Context wrap(Context base) {
        Locale locale = getLocale();
        Configuration config = base.getResources().getConfiguration();
        if (!config.getLocales().isEmpty() && locale.equals(config.getLocales().get(0))) {
            return base;
        }
        Configuration localized = new Configuration(config);
        localized.setLocale(locale);
        return base.createConfigurationContext(localized);
    }

    /** Makes the app's locale the default one of formatters while the activity is shown. */
    public static void apply(Activity activity) {
        Locale locale = getLocale();
        if (!locale.equals(Locale.getDefault())) {
            Locale.setDefault(locale);
        }
    }
}
